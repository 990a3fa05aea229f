/*
 * Dialog button listener that calls saveContactInfo on ActivityContactInfoAdd and then closes the
 * dialog, so saving starts before the dismissal.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class ContactInfoAddSaveListener implements DialogInterface.OnClickListener {
    final ActivityContactInfoAdd activity;

    ContactInfoAddSaveListener(ActivityContactInfoAdd act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveContactInfo();
        dialog.dismiss();
    }
}
