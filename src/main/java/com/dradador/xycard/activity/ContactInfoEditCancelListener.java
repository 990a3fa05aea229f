/*
 * Dialog button listener for ActivityContactInfoEdit that only dismisses the dialog; no edit, save
 * or delete is started.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class ContactInfoEditCancelListener implements DialogInterface.OnClickListener {
    final ActivityContactInfoEdit activity;

    ContactInfoEditCancelListener(ActivityContactInfoEdit act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
