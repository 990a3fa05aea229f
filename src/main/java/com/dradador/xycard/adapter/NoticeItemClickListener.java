/*
 * Forwards a tap on a notice row's body to the holder's item listener, if set, with the row's
 * adapter position.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class NoticeItemClickListener implements View.OnClickListener {

  final NoticeViewHolder holder;

  NoticeItemClickListener(NoticeViewHolder holder) {

    this.holder = holder;

  }

  @Override
  public void onClick(View v) {

    if (holder.itemListener != null)
      holder.itemListener.onItemClick(holder.getAdapterPosition());

  }

}
