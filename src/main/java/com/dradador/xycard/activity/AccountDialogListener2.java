package com.dradador.xycard.activity;

import android.content.DialogInterface;

/**
 * Dialog button for ActivityAccount that only closes the dialog.
 */
class AccountDialogListener2 implements DialogInterface.OnClickListener {

    final ActivityAccount activity;

    AccountDialogListener2(ActivityAccount activity)
    { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which){

        dialog.dismiss();
    }
}
