/*
 * Forwards a tap on the dialog's positive button to its positive listener, passing the dialog and
 * BUTTON_POSITIVE.
 */
package com.dradador.xycard.adapter;

import android.app.Dialog;
import android.view.View;

class XyDialogPositiveClickListener implements View.OnClickListener {

    final XyDialog dialog;

    XyDialogPositiveClickListener(XyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
    }

}
