/*
 * Forwards taps on a contact entry's content area to the holder's content listener with the row's
 * adapter position; a null listener ignores them.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class ContentClickHandler implements View.OnClickListener {

    final ContactInfoViewHolder holder;

    ContentClickHandler(ContactInfoViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        if (holder.contentListener != null) {

            holder.contentListener.onContent(holder.getAdapterPosition());

        }

    }

}
