/*
 * Forwards taps on a ContactViewHolder's content area to its OnProfileClickListener through
 * onItemClick with the current adapter position, when one is set.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class ProfileClickHandler implements View.OnClickListener {

    final ContactViewHolder holder;

    ProfileClickHandler(ContactViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        if (holder.clickListener != null) {

            holder.clickListener.onItemClick(holder.getAdapterPosition());

        }

    }

}
