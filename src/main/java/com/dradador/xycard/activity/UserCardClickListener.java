/*
 * Opens the user card screen for the user shown in the user activity, passing its userId as
 * user_id, without waiting for a result.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.view.View;

import com.dradador.xycard.tool.CommonUtil;

class UserCardClickListener implements View.OnClickListener {

    ActivityUser user;

    UserCardClickListener(ActivityUser theUser){
        this.user = theUser;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(user, ActivityUserCard.class);
        intent.putExtra("user_id", user.userId);
        user.startActivity(intent);
        CommonUtil.overrideTransition(user, 0);
    }
}
