/*
 * Dialog button handler for the account activity that only closes the dialog it belongs to and
 * leaves the activity as it was.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class AccountLogoutCancelListener implements DialogInterface.OnClickListener {

    final ActivityAccount activity;

    AccountLogoutCancelListener(ActivityAccount activity)
    { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which){

        dialog.dismiss();
    }
}
