/*
 * Forwards a click on a contact row's content area to the holder's item listener with the row's
 * adapter position; without a listener it does nothing.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class ContactContentClickListener implements View.OnClickListener {

    final MyCardContactViewHolder holder;

    ContactContentClickListener(MyCardContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }

}
