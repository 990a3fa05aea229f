/*
 * Holds one profile contact row and gives it two tap targets: the action button goes to the action
 * listener and the row body to the click listener. Both listeners receive the adapter position,
 * which the owning adapter maps to contact entry position - 1. iconView is the action button's
 * image, filled per contact type by the adapter.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

/**
 * <p>Purpose: 显示用户详细联系方式</p>
 * <p>Usage: View holder</p>
 */

public class ProfileContactViewHolder extends RecyclerView.ViewHolder {

  /**
   * Package-private so ActionButtonClickListener and RippleClickListener can read them at click
   * time.
   */
  OnProfileClickListener profileClickListener;
  OnProfileActionListener profileActionListener;

  TextView nameText;
  TextView contentText;

  ImageView iconView;

  private RelativeLayout actionButton;
  private RelativeLayout rippleContent;

  public ProfileContactViewHolder(View itemView, OnProfileClickListener profileClickListener, OnProfileActionListener profileActionListener) {

    super(itemView);

    this.profileClickListener = profileClickListener;
    this.profileActionListener = profileActionListener;

    nameText = (TextView) itemView.findViewById(R.id.tv_name);
    contentText = (TextView) itemView.findViewById(R.id.tv_content);

    // The type icon is the image inside the action button, so each row's button shows its contact
    // type.
    iconView = (ImageView) itemView.findViewById(R.id.iv_btnAction);

    actionButton = (RelativeLayout) itemView.findViewById(R.id.rlyt_btnAction);
    rippleContent = (RelativeLayout) itemView.findViewById(R.id.rlyt_rippleContent);

    // Button and row body are separate targets, so one tap reaches only one listener.
    actionButton.setOnClickListener(new ActionButtonClickListener(this));
    rippleContent.setOnClickListener(new RippleClickListener(this));

  }

}
