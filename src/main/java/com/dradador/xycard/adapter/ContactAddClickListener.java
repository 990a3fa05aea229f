/*
 * Forwards a tap on a contact-add row to the holder's listener, if set, with the row's current
 * adapter position.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class ContactAddClickListener implements View.OnClickListener {

  final ContactAddViewHolder holder;

  ContactAddClickListener(ContactAddViewHolder holder) {

    this.holder = holder;

  }

  @Override
  public void onClick(View v) {

    if (holder.listener != null)
      holder.listener.onItemClick(holder.getAdapterPosition());

  }

}
