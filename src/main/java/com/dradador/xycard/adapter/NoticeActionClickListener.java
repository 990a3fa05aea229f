/*
 * Forwards a tap on a notice row's action button to the holder's action listener, if set, with the
 * row's adapter position.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class NoticeActionClickListener implements View.OnClickListener {

  final NoticeViewHolder holder;

  NoticeActionClickListener(NoticeViewHolder holder) {

    this.holder = holder;

  }

  @Override
  public void onClick(View v) {

    if (holder.actionListener != null)
      holder.actionListener.onActionClick(holder.getAdapterPosition());

  }

}
