/*
 * Confirm button listener that calls deleteContactInfo on ActivityContactInfoEdit and then
 * dismisses the dialog, so the delete starts before the dialog closes.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class ContactInfoEditConfirmListener implements DialogInterface.OnClickListener {
    final ActivityContactInfoEdit activity;

    ContactInfoEditConfirmListener(ActivityContactInfoEdit act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteContactInfo();
        dialog.dismiss();
    }
}
