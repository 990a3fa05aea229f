/*
 * Shows notices as rows built from maps, binding each map's "nick_name" value to the row's
 * nickname view. setItems installs the list in reverse order. The item and action listeners are
 * handed to every holder, so clicks report adapter positions that index the reversed list returned
 * by getData.
 */
package com.dradador.xycard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.CacheConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * <p>Purpose: 用于显示公告列表的适配器</p>
 * <p>Usage: Adapter</p>
 */

public class NoticeAdapter extends RecyclerView.Adapter implements CacheConfig {

  /**
   * Each element must be a Map whose "nick_name" value is a String, or the cast in
   * bindNoticeViewHolder fails.
   */
  private List items;

  private OnNoticeClickListener itemListener;
  private OnNoticeActionListener actionListener;

  public NoticeAdapter(Context context, OnNoticeClickListener itemListener, OnNoticeActionListener actionListener) {

    // Starts empty so getItemCount returns 0 before setItems is called.
    items = new ArrayList();

    this.itemListener = itemListener;
    this.actionListener = actionListener;

  }

  public NoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {

    View itemView = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.view_item_notice, parent, false);

    return new NoticeViewHolder(itemView, itemListener, actionListener);

  }

  public List getData() {

    return items;

  }

  public void bindNoticeViewHolder(NoticeViewHolder holder, int position) {

    Map map = (Map) items.get(position);
    // A missing key yields null, which is passed to setText as is.
    String nickName = (String) map.get("nick_name");

    holder.nickNameText.setText(nickName);

  }

  public void setItems(List items) {

    this.items = items;
    // Reverses the caller's list in place, so the last element shows first; getData returns that
    // reversed list.
    Collections.reverse(this.items);
    notifyDataSetChanged();

  }

  @Override
  public int getItemCount() {

    return items.size();

  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    bindNoticeViewHolder((NoticeViewHolder) holder, position);

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // There is only one view type, so createNoticeViewHolder ignores viewType.
    return createNoticeViewHolder(parent, viewType);

  }

}
