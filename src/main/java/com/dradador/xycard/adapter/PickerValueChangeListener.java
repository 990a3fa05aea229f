/*
 * Stores the picker's new value, the third callback argument, in the dialog's selectedValue so
 * getSelectedPosition reflects the latest choice.
 */
package com.dradador.xycard.adapter;

import android.widget.NumberPicker;

class PickerValueChangeListener implements NumberPicker.OnValueChangeListener {

    final PickerDialog holder;

    PickerValueChangeListener(PickerDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onValueChange(NumberPicker picker, int i, int i1) {
        holder.selectedValue = i1;
    }

}
