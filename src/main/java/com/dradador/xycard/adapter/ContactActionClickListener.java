/*
 * Forwards a click on a contact row's action button to the holder's action listener with the row's
 * adapter position, if a listener is set.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class ContactActionClickListener implements View.OnClickListener {

    final MyCardContactViewHolder holder;

    ContactActionClickListener(MyCardContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onActionClick(holder.getAdapterPosition());
        }
    }

}
