/*
 * Forwards a tap on the picker's positive button to the dialog's positive listener with the dialog
 * and BUTTON_POSITIVE; that listener can read getSelectedPosition.
 */
package com.dradador.xycard.adapter;

import android.app.Dialog;
import android.view.View;

class PickerPositiveClickListener implements View.OnClickListener {

    final PickerDialog holder;

    PickerPositiveClickListener(PickerDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.positiveListener.onClick(holder, Dialog.BUTTON_POSITIVE);
    }

}
