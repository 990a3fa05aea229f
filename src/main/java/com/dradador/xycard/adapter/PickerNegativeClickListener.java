/*
 * Forwards a tap on the picker's negative button to the dialog's negative listener, passing the
 * dialog and BUTTON_NEGATIVE.
 */
package com.dradador.xycard.adapter;

import android.app.Dialog;
import android.view.View;

class PickerNegativeClickListener implements View.OnClickListener {

    final PickerDialog holder;

    PickerNegativeClickListener(PickerDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.negativeListener.onClick(holder, Dialog.BUTTON_NEGATIVE);
    }

}
