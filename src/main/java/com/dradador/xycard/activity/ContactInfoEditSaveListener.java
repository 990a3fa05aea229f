/*
 * Dialog button listener that calls submitContactInfo on ActivityContactInfoEdit and then
 * dismisses the dialog.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class ContactInfoEditSaveListener implements DialogInterface.OnClickListener {
    final ActivityContactInfoEdit activity;

    ContactInfoEditSaveListener(ActivityContactInfoEdit act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitContactInfo();
        dialog.dismiss();
    }
}
