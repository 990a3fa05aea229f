/*
 * Click handler that opens the relation add screen for the checked user when the app reports a
 * connection, and otherwise shows a connection error toast.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.view.View;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;

class UserCheckRelationAddListener implements View.OnClickListener {

    final ActivityUserCheck activity;

    UserCheckRelationAddListener(ActivityUserCheck activity)
    { this.activity = activity; }

    @Override
    public void onClick(View v){
        if (activity.app.getConnection().isConnected()) {
            Intent intent = new Intent(activity, ActivityRelationAdd.class);
            // The user id goes under uid, and request code 3 sends the result back to
            // ActivityUserCheck's onActivityResult.
            intent.putExtra("uid", activity.userId);
            activity.startActivityForResult(intent, 3);
            CommonUtil.overrideTransition(activity, 0);
        }
        else
        {
            ToastUtil.showToast(activity, activity.getString(R.string.toast_err_connect));
        }
    }
}
