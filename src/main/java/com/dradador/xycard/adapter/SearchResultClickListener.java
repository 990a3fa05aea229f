package com.dradador.xycard.adapter;

import android.view.View;

/**
 * Forwards a tap on a search-result row to the holder's listener, if set, with the row's current
 * adapter position.
 */
class SearchResultClickListener implements View.OnClickListener {

  final SearchResultViewHolder holder;

  SearchResultClickListener(SearchResultViewHolder holder) {

    this.holder = holder;

  }

  @Override
  public void onClick(View v) {

    if (holder.listener != null)
      holder.listener.onItemClick(holder.getAdapterPosition());

  }

}
