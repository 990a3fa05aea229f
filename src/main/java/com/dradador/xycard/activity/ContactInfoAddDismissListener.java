/*
 * Dialog button listener that closes the dialog without calling anything on
 * ActivityContactInfoAdd, which it only holds a reference to.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class ContactInfoAddDismissListener implements DialogInterface.OnClickListener {
    final ActivityContactInfoAdd activity;

    ContactInfoAddDismissListener(ActivityContactInfoAdd act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
