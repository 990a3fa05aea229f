/*
 * Dialog click handler that dismisses the logout dialog and then calls the account activity's
 * logout, whichever button index it receives.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

/**
 * click listener for logout's dialog
 */

class AccountDialogListener implements DialogInterface.OnClickListener {

    ActivityAccount account;

    AccountDialogListener(ActivityAccount theAccount){
        this.account = theAccount;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        account.logout();
    }
}
