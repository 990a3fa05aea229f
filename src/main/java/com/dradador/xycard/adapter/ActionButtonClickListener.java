/*
 * Routes a click on a contact row's action button to the holder's action listener, if one is set,
 * passing the row's current adapter position.
 */
package com.dradador.xycard.adapter;

import android.view.View;

class ActionButtonClickListener implements View.OnClickListener {

  final ProfileContactViewHolder holder;

  ActionButtonClickListener(ProfileContactViewHolder holder) {

    this.holder = holder;

  }

  @Override
  public void onClick(View v) {

    if (holder.profileActionListener != null)
      holder.profileActionListener.onActionClick(holder.getAdapterPosition());

  }

}
