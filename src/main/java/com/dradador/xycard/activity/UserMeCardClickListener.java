/*
 * Click handler that opens the card screen for ActivityUserMe's user, passes the id under the key
 * user_id, and applies the app's screen transition.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.view.View;

import com.dradador.xycard.tool.CommonUtil;

class UserMeCardClickListener implements View.OnClickListener {

    final ActivityUserMe activity;

    UserMeCardClickListener(ActivityUserMe activity)
    { this.activity = activity; }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity, ActivityUserMeCard.class);
        intent.putExtra("user_id", activity.userId);
        activity.startActivity(intent);
        CommonUtil.overrideTransition(activity, 0);
    }
}
