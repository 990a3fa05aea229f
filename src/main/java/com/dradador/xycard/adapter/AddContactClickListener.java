/*
 * Forwards a click on an add row to the holder's item listener with the row's current adapter
 * position, and does nothing when no listener is set.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class AddContactClickListener implements View.OnClickListener {

    final AddContactViewHolder holder;

    AddContactClickListener(AddContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }

}
