/*
 * Forwards taps on a contact row's action button to the holder's action listener with the row's
 * current adapter position; a null listener ignores them.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class ActionClickHandler implements View.OnClickListener {

    final ContactInfoViewHolder holder;

    ActionClickHandler(ContactInfoViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        if (holder.actionListener != null) {

            holder.actionListener.onAction(holder.getAdapterPosition());

        }

    }

}
