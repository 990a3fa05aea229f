/*
 * Confirm button handler for ActivityUser that asks the activity to delete the relation and then
 * closes the dialog.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final ActivityUser activity;

    ConfirmDialogListener(ActivityUser activity)
    { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which){
        activity.deleteRelation();
        dialog.dismiss();
    }
}
