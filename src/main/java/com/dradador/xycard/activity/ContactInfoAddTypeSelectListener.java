/*
 * Copies a picked preset into the name field. The preset dialog's selected position indexes the
 * string array that presetResId gives for the contact info type, so position 1 picks the second
 * entry.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class ContactInfoAddTypeSelectListener implements DialogInterface.OnClickListener {
    final ActivityContactInfoAdd activity;

    ContactInfoAddTypeSelectListener(ActivityContactInfoAdd act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int position = activity.presetDialog.getSelectedPosition();
        activity.nameEdit.setText(activity.getResources().getStringArray(activity.presetResId(activity.contactInfo.getType()))[position]);
        dialog.dismiss();
    }
}
