/*
 * Keeps the edit activity's permission field equal to the number picker's new value each time the
 * picker changes.
 */
package com.dradador.xycard.activity;

import android.widget.NumberPicker;

class RelationEditNumberListener implements NumberPicker.OnValueChangeListener {

    ActivityRelationEdit edit;

    RelationEditNumberListener(ActivityRelationEdit theEdit){
        this.edit = theEdit;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
        edit.permission = i1;
    }
}
