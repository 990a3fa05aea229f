/*
 * Holds the nickname, profile and relation text views of one search-result row. It wires the row's
 * ripple area to a SearchResultClickListener, which reads the listener field at click time.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

/**
 * <p>Purpose: 显示用户基本资料</p>
 * <p>Usage: View holder</p>
 */

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

  /**
   * Package-private so SearchResultClickListener can read it when a tap arrives.
   */
  OnSearchResultClickListener listener;

  TextView nickNameText;
  TextView profileText;
  TextView relationText;

  private RelativeLayout rippleContent;

  public SearchResultViewHolder(View itemView, OnSearchResultClickListener listener) {

    super(itemView);

    this.listener = listener;

    nickNameText = (TextView) itemView.findViewById(R.id.tv_nickName);
    profileText = (TextView) itemView.findViewById(R.id.tv_profile);
    relationText = (TextView) itemView.findViewById(R.id.tv_relation);

    rippleContent = (RelativeLayout) itemView.findViewById(R.id.rlyt_rippleContent);

    // Registered once per holder; the position is looked up at click time, so it stays correct
    // after rebinding.
    rippleContent.setOnClickListener(new SearchResultClickListener(this));

  }

}
