/*
 * Dialog button listener for ActivityUserMeCard that only dismisses the dialog and shares nothing.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class UserCardCancelDialogListener implements DialogInterface.OnClickListener {
    final ActivityUserMeCard activity;

    UserCardCancelDialogListener(ActivityUserMeCard act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
