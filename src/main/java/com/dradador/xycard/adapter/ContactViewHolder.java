/*
 * Holds the name, profile and relation views of a row and sends taps on its content area to the
 * OnProfileClickListener with the row's current adapter position.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    TextView relationView;
    TextView noteNameView;
    TextView profileView;
    OnProfileClickListener clickListener;
    private RelativeLayout rippleLayout;

    public ContactViewHolder(View itemView, OnProfileClickListener listener) {
        super(itemView);

        this.clickListener = listener;

        noteNameView = (TextView) itemView.findViewById(R.id.tv_noteName);

        profileView = (TextView) itemView.findViewById(R.id.tv_profile);

        relationView = (TextView) itemView.findViewById(R.id.tv_relation);

        rippleLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_rippleContent);

        // The handler reads clickListener at tap time, so a null listener makes taps do nothing.
        rippleLayout.setOnClickListener(new ProfileClickHandler(this));

    }
}
