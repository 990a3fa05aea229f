/*
 * Shows a list of users for adding contacts, one row per user with a nickname, a profile line and
 * a blank relation field. setItems swaps in the list and redraws every row. Each row's holder gets
 * the same click listener, which reports the clicked adapter position so the caller can look the
 * user up in getUsers.
 */
package com.dradador.xycard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradador.xycard.R;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.CacheConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Purpose: 联系人添加界面（好友添加页）</p>
 * <p>Usage: View holder, recyclerView adapter</p>
 */

public class ContactAddAdapter extends RecyclerView.Adapter implements CacheConfig {

  private List items;

  private Context context;

  private OnContactClickListener listener;

  public ContactAddAdapter(Context mContext, OnContactClickListener listener) {

    context = mContext;
    // Starts as an empty list so getItemCount returns 0 before setItems is first called.
    items = new ArrayList<>();
    this.listener = listener;

  }

  public List getUsers() {

    return items;

  }

  public void setItems(List items) {

    this.items = items;
    notifyDataSetChanged();

  }

  @Override
  public int getItemCount() {

    return items.size();

  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    ContactAddViewHolder userViewHolder = (ContactAddViewHolder) holder;
    ModelUser user = (ModelUser) items.get(position);

    String nickName = user.getNickName();
    // getNickName and getProfile must not return null; an empty string is replaced by the
    // placeholder string resource.
    if (nickName.length() == 0) nickName = context.getString(R.string.nick_name_null);

    String profile = user.getProfile();
    if (profile.length() == 0) profile = context.getString(R.string.profile_null);

    userViewHolder.nickNameText.setText(nickName);
    userViewHolder.profileText.setText(profile);
    // Cleared on each bind because holders are reused across rows.
    userViewHolder.relationText.setText("");

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View itemView = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.view_item_contact_add, parent, false);

    return new ContactAddViewHolder(itemView, listener);

  }

}
