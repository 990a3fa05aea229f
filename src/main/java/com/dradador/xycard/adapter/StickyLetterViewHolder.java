package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradador.xycard.R;

/**
 * Holds the sticky header's text view for ContactDetailAdapter, which only hides it on the profile
 * row's header.
 */
public class StickyLetterViewHolder extends RecyclerView.ViewHolder {

    TextView letterView;

    public StickyLetterViewHolder(View itemView) {
        super(itemView);

        letterView = (TextView) itemView.findViewById(R.id.listSticky_header);

    }
}
