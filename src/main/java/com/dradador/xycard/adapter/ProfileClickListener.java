/*
 * Forwards a click on the profile row to the holder's item listener with the row's adapter
 * position, if a listener is set.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {

    final ProfileViewHolder holder;

    ProfileClickListener(ProfileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }

}
