/*
 * Holds one notice row's views and gives it two tap targets. The action button reports to the
 * action listener, and the rest of the row reports to the item listener. Both listener fields are
 * read by the click classes when a tap arrives.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

/**
 * <p>Purpose: 显示公告信息</p>
 * <p>Usage: View holder</p>
 */

public class NoticeViewHolder extends RecyclerView.ViewHolder {

  /**
   * Package-private so the click listener classes can read them at click time.
   */
  OnNoticeClickListener itemListener;
  OnNoticeActionListener actionListener;

  TextView nickNameText;
  private TextView contentText;

  private RelativeLayout actionButton;
  private RelativeLayout rippleContent;

  public NoticeViewHolder(View itemView, OnNoticeClickListener itemListener, OnNoticeActionListener actionListener) {

    super(itemView);

    this.itemListener = itemListener;
    this.actionListener = actionListener;

    nickNameText = (TextView) itemView.findViewById(R.id.tv_nickName);
    contentText = (TextView) itemView.findViewById(R.id.tv_content);

    actionButton = (RelativeLayout) itemView.findViewById(R.id.rlyt_btnAction);
    rippleContent = (RelativeLayout) itemView.findViewById(R.id.rippleContent);

    // Two separate targets, so tapping the button and tapping the row reach different listeners.
    actionButton.setOnClickListener(new NoticeActionClickListener(this));
    rippleContent.setOnClickListener(new NoticeItemClickListener(this));

  }

}
