/*
 * Holds one add row's label view and item listener, and routes clicks on its ripple layout to
 * AddContactClickListener.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

public class AddContactViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout rippleLayout;

    TextView nameView;
    ItemClickListener itemClickListener;

    public AddContactViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);

        this.itemClickListener = itemClickListener;
        nameView = (TextView) itemView.findViewById(R.id.tv_contact);
        rippleLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_rippleContent);

        // The listener reads itemClickListener from this holder at each click, so a later change
        // to the field takes effect without rewiring.
        rippleLayout.setOnClickListener(new AddContactClickListener(this));
    }

}
