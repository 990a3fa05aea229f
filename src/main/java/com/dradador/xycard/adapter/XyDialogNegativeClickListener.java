/*
 * Forwards a tap on the dialog's negative button to its negative listener, passing the dialog and
 * BUTTON_NEGATIVE.
 */
package com.dradador.xycard.adapter;

import android.app.Dialog;
import android.view.View;

class XyDialogNegativeClickListener implements View.OnClickListener {

    final XyDialog dialog;

    XyDialogNegativeClickListener(XyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
    }

}
