/*
 * Dialog button handler for ActivityUser that closes its dialog without calling back into the
 * activity.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ActivityUser activity;

    CancelDialogListener(ActivityUser activity)
    { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
