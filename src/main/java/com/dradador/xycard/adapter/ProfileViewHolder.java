/*
 * Holds the profile row's label and profile text views and its item listener; clicks on its ripple
 * layout reach the listener through ProfileClickListener.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

public class ProfileViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout rippleLayout;

    TextView nameView;
    TextView profileView;
    ItemClickListener itemClickListener;

    public ProfileViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);

        this.itemClickListener = itemClickListener;
        // MyCardAdapter sets this label's text, and the profile text and color, on every bind.
        nameView = (TextView) itemView.findViewById(R.id.tv_noteName);
        profileView = (TextView) itemView.findViewById(R.id.tv_profile);
        rippleLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_rippleContent);

        rippleLayout.setOnClickListener(new ProfileClickListener(this));
    }

}
