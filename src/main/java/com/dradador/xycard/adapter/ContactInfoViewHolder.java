/*
 * Holds the views of one contact entry row and wires its two tap targets: the action area reports
 * to the ActionClickListener and the content area to the ContentClickListener, each with the row's
 * current adapter position.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

public class ContactInfoViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    TextView contentView;
    ImageView iconView;
    ActionClickListener actionListener;
    ContentClickListener contentListener;
    private RelativeLayout actionLayout;
    private RelativeLayout rippleLayout;

    /**
     * The parameter named actionListener is stored as contentListener, and btnListener is stored
     * as actionListener.
     */
    public ContactInfoViewHolder(View itemView, ContentClickListener actionListener, ActionClickListener btnListener) {
        super(itemView);

        this.contentListener = actionListener;

        this.actionListener = btnListener;

        nameView = (TextView) itemView.findViewById(R.id.tv_name);

        contentView = (TextView) itemView.findViewById(R.id.tv_content);

        iconView = (ImageView) itemView.findViewById(R.id.iv_btnAction);

        actionLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_btnAction);

        rippleLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_rippleContent);

        actionLayout.setOnClickListener(new ActionClickHandler(this));

        rippleLayout.setOnClickListener(new ContentClickHandler(this));

    }
}
