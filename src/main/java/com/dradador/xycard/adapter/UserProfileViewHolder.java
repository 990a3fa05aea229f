/*
 * Holds the profile row's views; only profileView and contentListener are reachable by the
 * adapter, while the note name and relation views are looked up but kept private.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

public class UserProfileViewHolder extends RecyclerView.ViewHolder {

    private TextView relationView;

    private TextView noteNameView;

    TextView profileView;

    private RelativeLayout rippleLayout;

    ContentClickListener contentListener;

    public UserProfileViewHolder(View itemView, ContentClickListener listener) {

        super(itemView);

        this.contentListener = listener;

        noteNameView = (TextView) itemView.findViewById(R.id.tv_noteName);

        profileView = (TextView) itemView.findViewById(R.id.tv_profile);

        relationView = (TextView) itemView.findViewById(R.id.tv_relation);

        rippleLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_rippleContent);

        // Taps on the content area report through UserProfileClickHandler, which ignores them
        // while contentListener is null.
        rippleLayout.setOnClickListener(new UserProfileClickHandler(this));

    }
}
