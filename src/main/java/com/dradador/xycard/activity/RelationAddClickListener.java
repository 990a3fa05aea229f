/*
 * Submit button click handler that forwards every click to the add activity's submitRelation,
 * whichever view was clicked.
 */
package com.dradador.xycard.activity;

import android.view.View;

/**
 * click listener for submit button
 */

class RelationAddClickListener implements View.OnClickListener {

    ActivityRelationAdd add;

    RelationAddClickListener(ActivityRelationAdd theAdd){
        this.add = theAdd;
    }

    @Override
    public void onClick(View view) {
        add.submitRelation();
    }
}
