/*
 * Forwards a tap on a profile contact row's body to the holder's click listener, if set, with the
 * row's adapter position.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class RippleClickListener implements View.OnClickListener {

  final ProfileContactViewHolder holder;

  RippleClickListener(ProfileContactViewHolder holder) {

    this.holder = holder;

  }

  @Override
  public void onClick(View v) {

    if (holder.profileClickListener != null)
      holder.profileClickListener.onItemClick(holder.getAdapterPosition());

  }

}
