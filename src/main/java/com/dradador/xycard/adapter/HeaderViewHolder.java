/*
 * Holds the text view of a list header row, looked up once by id when the holder is created.
 */
package com.dradador.xycard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradador.xycard.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

  TextView headerText;

  public HeaderViewHolder(View itemView) {
    super(itemView);

    headerText = (TextView) itemView.findViewById(R.id.listSticky_header);
  }

}
