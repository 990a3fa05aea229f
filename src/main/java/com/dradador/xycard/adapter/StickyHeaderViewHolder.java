/*
 * Holds the text view of a sticky header, found by the listSticky_header id in the inflated header
 * layout.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradador.xycard.R;

public class StickyHeaderViewHolder extends RecyclerView.ViewHolder {
    TextView headerText;

    public StickyHeaderViewHolder(View itemView) {
        super(itemView);

        headerText = (TextView) itemView.findViewById(R.id.listSticky_header);

    }
}
