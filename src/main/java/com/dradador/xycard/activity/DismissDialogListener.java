/*
 * Dialog button handler for ActivityUser that just closes the dialog and does not call back into
 * the activity.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ActivityUser activity;

    DismissDialogListener(ActivityUser activity)
    { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
