/*
 * Dialog click listener whose only effect is dismissing the dialog, leaving
 * ActivityContactInfoEdit's fields and data untouched.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class ContactInfoEditNeutralListener implements DialogInterface.OnClickListener {
    final ActivityContactInfoEdit activity;

    ContactInfoEditNeutralListener(ActivityContactInfoEdit act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
