/*
 * Keeps the add activity's permission field equal to the number picker's new value each time the
 * picker changes.
 */
package com.dradador.xycard.activity;

import android.widget.NumberPicker;

class RelationAddNumberListener implements NumberPicker.OnValueChangeListener{

    ActivityRelationAdd add;

    RelationAddNumberListener(ActivityRelationAdd theAdd){
        this.add = theAdd;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
        add.permission = i1;
    }
}
