/*
 * Holds the text view of a sticky section header, which MyCardAdapter hides for the profile row.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradador.xycard.R;

public class MyCardHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView headerView;

    public MyCardHeaderViewHolder(View itemView) {
        super(itemView);
        headerView = (TextView) itemView.findViewById(R.id.listSticky_header);
    }

}
