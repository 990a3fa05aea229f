package com.dradador.xycard.adapter;

import android.view.View;

/**
 * Forwards taps on the profile row to the holder's ContentClickListener with its adapter position,
 * so profile taps arrive through the same onContent callback as contact entry taps.
 */
class UserProfileClickHandler implements View.OnClickListener {

    final UserProfileViewHolder holder;

    UserProfileClickHandler(UserProfileViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        if (holder.contentListener != null) {

            holder.contentListener.onContent(holder.getAdapterPosition());

        }

    }

}
