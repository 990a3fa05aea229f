/*
 * Click handler that forwards each click to the edit activity's submitEdit, whatever view was
 * clicked.
 */
package com.dradador.xycard.activity;

import android.view.View;

class RelationEditClickListener implements View.OnClickListener {

    ActivityRelationEdit edit;

    RelationEditClickListener(ActivityRelationEdit theEdit){
        this.edit = theEdit;
    }

    @Override
    public void onClick(View view) {
        edit.submitEdit();
    }
}
