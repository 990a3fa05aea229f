/*
 * Holds a nickname row's nickname and relation text views and its select listener; clicks on the
 * ripple layout reach the listener through NickNameClickListener.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;

public class NickNameViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout rippleLayout;

    TextView nickNameView;
    TextView relationView;
    SelectListener selectListener;

    public NickNameViewHolder(View itemView, SelectListener selectListener) {
        super(itemView);

        // May be null, in which case NickNameClickListener ignores taps.
        this.selectListener = selectListener;
        nickNameView = (TextView) itemView.findViewById(R.id.tv_nickName);
        relationView = (TextView) itemView.findViewById(R.id.tv_relation);
        rippleLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_rippleContent);

        rippleLayout.setOnClickListener(new NickNameClickListener(this));
    }

}
