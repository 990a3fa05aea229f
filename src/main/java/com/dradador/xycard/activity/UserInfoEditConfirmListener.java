/*
 * Confirm button handler for ActivityUserInfoEdit that calls updateUserInfo and closes the dialog
 * as soon as that call returns.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class UserInfoEditConfirmListener implements DialogInterface.OnClickListener {

    final ActivityUserInfoEdit activity;

    UserInfoEditConfirmListener(ActivityUserInfoEdit activity)
    { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which){
        activity.updateUserInfo();
        dialog.dismiss();
    }
}
