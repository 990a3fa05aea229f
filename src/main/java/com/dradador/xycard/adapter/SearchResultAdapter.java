/*
 * Lists the users picked out of a search result, leaving out the signed-in account, with a
 * nickname and a profile line per row. filterUsers takes the full query result and a list of
 * indexes into it, builds a new item list and redraws. Each row's holder reports taps by adapter
 * position, which indexes the list getData returns.
 */
package com.dradador.xycard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradador.xycard.R;
import com.dradador.xycard.data.DatabaseManager;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.CacheConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Purpose: 联系人添加界面（好友添加页）</p>
 * <p>Usage: View holder, recyclerView adapter</p>
 */

public class SearchResultAdapter extends RecyclerView.Adapter implements CacheConfig {

  /**
   * Null until filterUsers first runs, so filterUsers must be called before the adapter is counted
   * or bound.
   */
  private List items;

  private Context context;
  private DatabaseManager dataManager;

  private OnSearchResultClickListener listener;

  public SearchResultAdapter(Context mContext, DatabaseManager dataManager, OnSearchResultClickListener listener) {

    context = mContext;

    this.dataManager = dataManager;
    this.listener = listener;

  }

  public List getData() {

    return items;

  }

  /**
   * filteredResult holds Integer indexes into queryResult, and rows follow its order. For users A,
   * B and C with accounts 5, 7 and 9, indexes [2, 0] and current account 5, items becomes [C].
   * Repeated indexes give repeated rows, and an index outside queryResult throws.
   */
  public void filterUsers(List queryResult, List filteredResult) {

    items = new ArrayList();
    // Read once per call, so every user is compared with the same account.
    int accountID = dataManager.getToken().getAccountID();

    // Keep the users at the given indexes, leaving out the current account
    for (Iterator it = filteredResult.iterator(); it.hasNext(); ) {
      int index = (Integer) it.next();
      ModelUser user = (ModelUser) queryResult.get(index);
      if (accountID != user.getAccountID()) items.add(user);
    }

    notifyDataSetChanged();

  }

  @Override
  public int getItemCount() {

    return items.size();

  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    SearchResultViewHolder userViewHolder = (SearchResultViewHolder) holder;
    ModelUser user = (ModelUser) items.get(position);

    String nickName = user.getNickName();
    // Same non-null precondition and placeholder fallback as the contact-add rows.
    if (nickName.length() == 0) nickName = context.getString(R.string.nick_name_null);

    String profile = user.getProfile();
    if (profile.length() == 0) profile = context.getString(R.string.profile_null);

    userViewHolder.nickNameText.setText(nickName);
    userViewHolder.profileText.setText(profile);
    // Cleared on each bind because holders are reused.
    userViewHolder.relationText.setText("");

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Reuses the contact-add row layout; SearchResultViewHolder looks up the same view ids.
    View itemView = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.view_item_contact_add, parent, false);

    return new SearchResultViewHolder(itemView, listener);

  }

}
