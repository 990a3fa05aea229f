/*
 * Forwards a click on a nickname row to the holder's select listener with the row's adapter
 * position, if a listener is set.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class NickNameClickListener implements View.OnClickListener {

    final NickNameViewHolder holder;

    NickNameClickListener(NickNameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.selectListener != null) {
            holder.selectListener.onItemSelect(holder.getAdapterPosition());
        }
    }

}
