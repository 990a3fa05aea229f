/*
 * Dialog button handler for ActivityUserInfoEdit that closes its dialog and does not call back
 * into the activity.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class UserInfoEditCancelListener implements DialogInterface.OnClickListener {

    final ActivityUserInfoEdit activity;

    UserInfoEditCancelListener(ActivityUserInfoEdit activity)
    { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
