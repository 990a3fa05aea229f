/*
 * Opens ActivityUserCheck for the tapped user. The adapter's entry at pos must be a ModelUser; its
 * id goes in the user_id extra, and the screen starts for result with request code 3.
 */
package com.dradador.xycard.activity;

import android.content.Intent;

import com.dradador.xycard.adapter.OnContactClickListener;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.CommonUtil;

class UserListItemClickListener implements OnContactClickListener {
    final ActivityContactAdd activity;

    UserListItemClickListener(ActivityContactAdd act) {
        activity = act;
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(activity, ActivityUserCheck.class);
        intent.putExtra("user_id", ((ModelUser) activity.adapter.getUsers().get(pos)).getUserID());
        activity.startActivityForResult(intent, 3);
        CommonUtil.overrideTransition(activity, 0);
    }
}
