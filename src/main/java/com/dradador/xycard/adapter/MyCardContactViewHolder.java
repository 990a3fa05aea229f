/*
 * Holds one contact row: the name, content and action icon views that MyCardAdapter fills, plus
 * two listeners. Clicks on the action layout go to actionListener and clicks on the content layout
 * go to itemClickListener, each through a small listener class that reads the field from this
 * holder at click time.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

public class MyCardContactViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout actionLayout;
    private RelativeLayout contentLayout;

    TextView nameView;
    TextView contentView;
    ImageView actionIcon;
    ItemClickListener itemClickListener;
    ActionListener actionListener;

    public MyCardContactViewHolder(View itemView, ItemClickListener itemClickListener,
                                   ActionListener actionListener) {
        super(itemView);

        this.itemClickListener = itemClickListener;
        this.actionListener = actionListener;
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        actionIcon = (ImageView) itemView.findViewById(R.id.iv_btnAction);
        actionLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_btnAction);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_rippleContent);

        // Two separate click targets let one row tell a tap on its action button from a tap on the
        // row itself.
        actionLayout.setOnClickListener(new ContactActionClickListener(this));
        contentLayout.setOnClickListener(new ContactContentClickListener(this));
    }

}
