/*
 * Builds one user's profile screen as a RecyclerView list with sticky section headers. Adapter
 * position 0 is the user card, and every later position p shows contactInfos entry p-1. reloadData
 * pulls the user, the relation to that user and the contact entries from the DatabaseManager,
 * grouped by type. getItemViewType and getHeaderId map each entry's type string to the same number
 * 1–6, so onCreateViewHolder picks the layout, onBindViewHolder fills it, and the sticky-header
 * library groups consecutive rows of one type under one header.
 */
package com.dradador.xycard.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradador.xycard.R;
import com.dradador.xycard.data.DatabaseManager;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.model.ModelRelation;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Purpose: 用于显示用户详细资料列表的适配器</p>
 * <p>Usage: Adapter</p>
 */

public class ProfileAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter, CacheConfig {

  /**
   * These three are refreshed together by reloadData; contactInfos is replaced by a new list each
   * time, not appended to.
   */
  private ModelUser user;
  private List contactInfos;
  private ModelRelation relation;

  /**
   * One tinted drawable per contact type, shared by every row of that type and set on the row's
   * icon while binding.
   */
  private Drawable basicIcon;
  private Drawable phoneIcon;
  private Drawable emailIcon;
  private Drawable addressIcon;
  private Drawable urlIcon;
  private Drawable otherIcon;

  /**
   * Labels from R.array.arr_permission, indexed by the value CommonUtil.log2 returns for the
   * relation's permission; only indexes 0–7 are read.
   */
  private String[] permissionNames;

  private int userId;
  private Context context;

  private DatabaseManager dataManager;

  private OnProfileClickListener profileClickListener;
  private OnProfileActionListener profileActionListener;

  public ProfileAdapter(Context context, DatabaseManager dataManager, int userId, OnProfileClickListener profileClickListener, OnProfileActionListener profileActionListener) {

    this.context = context;
    this.userId = userId;

    this.profileClickListener = profileClickListener;
    this.profileActionListener = profileActionListener;
    this.dataManager = dataManager;

    permissionNames = this.context.getResources().getStringArray(R.array.arr_permission);

    basicIcon = ResourcesCompat
        .getDrawable(this.context.getResources(), R.mipmap.ic_content_copy_white_24dp, null);
    // mutate() gives this drawable its own state, so its color filter does not reach other
    // drawables loaded from the same resource; basicIcon and otherIcon both load ic_content_copy
    // and need separate green and purple tints.
    basicIcon = basicIcon.mutate();
    // MULTIPLY over a white icon yields the chosen color, here green for basic entries.
    basicIcon.setColorFilter(this.context.getResources().getColor(R.color.PURE_GREEN_500), PorterDuff.Mode.MULTIPLY);

    phoneIcon = ResourcesCompat
        .getDrawable(this.context.getResources(), R.mipmap.ic_communication_phone_white_24dp, null);
    phoneIcon = phoneIcon.mutate();
    phoneIcon.setColorFilter(this.context.getResources().getColor(R.color.PURE_BLUE_500), PorterDuff.Mode.MULTIPLY);

    emailIcon = ResourcesCompat
        .getDrawable(this.context.getResources(), R.mipmap.ic_communication_email_white_24dp, null);
    emailIcon = emailIcon.mutate();
    emailIcon.setColorFilter(this.context.getResources().getColor(R.color.PURE_YELLOW_500), PorterDuff.Mode.MULTIPLY);

    addressIcon = ResourcesCompat
        .getDrawable(this.context.getResources(), R.mipmap.ic_communication_location_white_24dp, null);
    addressIcon = addressIcon.mutate();
    addressIcon.setColorFilter(this.context.getResources().getColor(R.color.PURE_RED_500), PorterDuff.Mode.MULTIPLY);

    urlIcon = ResourcesCompat
        .getDrawable(this.context.getResources(), R.mipmap.ic_social_public_white_24dp, null);
    urlIcon = urlIcon.mutate();
    urlIcon.setColorFilter(this.context.getResources().getColor(R.color.PURE_CYAN_500), PorterDuff.Mode.MULTIPLY);

    otherIcon = ResourcesCompat
        .getDrawable(this.context.getResources(), R.mipmap.ic_content_copy_white_24dp, null);
    otherIcon = otherIcon.mutate();
    otherIcon.setColorFilter(this.context.getResources().getColor(R.color.PURE_PURPLE_500), PorterDuff.Mode.MULTIPLY);

    // Called after the icons are ready, so the list is filled before the constructor returns.
    reloadData();

  }

  /**
   * Position 0 gets id 0, and other rows get 1–6 by type, so a run of one type shares a header.
   * For entries [basic, phone, phone], positions 1, 2 and 3 get ids 1, 2 and 2, and the two phone
   * rows sit under one header. An unmatched type keeps id 0, the same as the card.
   */
  @Override
  public long getHeaderId(int position) {

    if (position == 0) return 0;
    else {

      int type = 0;
      // Minus one because position 0 is the user card, not a contact entry.
      String contactType = ((ModelContactInfo) contactInfos.get(position - 1)).getType();

      switch (contactType) {

        case "basic": type = 1; break;
        case "phone": type = 2; break;
        case "email": type = 3; break;
        case "address": type = 4; break;
        case "url": type = 5; break;
        case "other": type = 6; break;

      }

      return type;

    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

    View itemView = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.view_sticky_header, parent, false);

    return new StickyHeaderViewHolder(itemView);

  }

  public void reloadData() {

    user = dataManager.getUserById(userId);
    // The relation is looked up by the loaded user's own ID, so the user must be loaded first.
    relation = dataManager.getRelationByToId(user.getUserID());

    contactInfos = new ArrayList();

    // Six queries in a fixed order keep the entries grouped as basic, phone, email, address, url,
    // other. That is the ascending order of the ids getHeaderId returns, and sticky headers need
    // rows of one type to be adjacent.
    contactInfos.addAll(dataManager.getContactInfosByUserAndType(userId, "basic"));
    contactInfos.addAll(dataManager.getContactInfosByUserAndType(userId, "phone"));
    contactInfos.addAll(dataManager.getContactInfosByUserAndType(userId, "email"));
    contactInfos.addAll(dataManager.getContactInfosByUserAndType(userId, "address"));
    contactInfos.addAll(dataManager.getContactInfosByUserAndType(userId, "url"));
    contactInfos.addAll(dataManager.getContactInfosByUserAndType(userId, "other"));

    // Redraws the whole list, since both the card and every entry may have changed.
    notifyDataSetChanged();

  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    StickyHeaderViewHolder headerHolder = (StickyHeaderViewHolder) holder;

    // Only the card's header is hidden; header text for other positions is not set here.
    if (position == 0) headerHolder.headerText.setVisibility(View.GONE);

  }

  /**
   * Takes an index into contactInfos, not an adapter position: a tap at adapter position 3 needs
   * getContactInfo(2).
   */
  public ModelContactInfo getContactInfo(int position) {

    return (ModelContactInfo) contactInfos.get(position);

  }

  @Override
  public int getItemCount() {

    // One extra row for the user card, so an empty contact list still yields a count of 1.
    return contactInfos.size() + 1;

  }

  @Override
  public int getItemViewType(int position) {

    int type = 0;

    if (position == 0) return type; // 联系人基本信息

    else {

      // Same position-1 offset and type mapping as getHeaderId, so a row's view type always equals
      // its header id.
      String contactType = ((ModelContactInfo) contactInfos.get(position - 1)).getType();

      switch (contactType) {

        case "basic": type = 1; break;
        case "phone": type = 2; break;
        case "email": type = 3; break;
        case "address": type = 4; break;
        case "url": type = 5; break;
        case "other": type = 6; break;

      }

    }

    return type;

  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // The view type is recomputed so each branch's cast matches the holder that onCreateViewHolder
    // built for that type.
    int itemType = getItemViewType(position);

    switch (itemType) {

      case 0:

        ContactViewHolder userViewHolder = (ContactViewHolder) holder;
        String noteName = relation.getNoteName();
        // A note name is shown in parentheses: "Bob" becomes "(Bob)", an empty one becomes the
        // R.string.note_name text in parentheses, and null stays null.
        if (noteName != null) {
          if (noteName.length() == 0) noteName = "(" + context.getString(R.string.note_name) + ")";
          else noteName = "(" + noteName + ")";
        }
        String profile = user.getProfile();
        // An empty profile falls back to R.string.profile_null; null is passed through unchanged.
        if (profile != null) {
          if (profile.length() == 0) profile = context.getString(R.string.profile_null);
        }

        userViewHolder.noteNameView.setText(noteName);
        userViewHolder.profileView.setText(profile);
        // The color is set on every bind, not only when the holder is created.
        userViewHolder.relationView.setTextColor(context.getResources().getColor(R.color.PURE_BLUE_500));

        // The log2 result picks the label at the same index in permissionNames. A result outside
        // 0–7 sets no text, so relationView keeps whatever it showed before, which on a reused
        // holder is the label from its previous bind.
        switch (CommonUtil.log2(relation.getPermission())) {

          case 0: userViewHolder.relationView.setText(permissionNames[0]); break;
          case 1: userViewHolder.relationView.setText(permissionNames[1]); break;
          case 2: userViewHolder.relationView.setText(permissionNames[2]); break;
          case 3: userViewHolder.relationView.setText(permissionNames[3]); break;
          case 4: userViewHolder.relationView.setText(permissionNames[4]); break;
          case 5: userViewHolder.relationView.setText(permissionNames[5]); break;
          case 6: userViewHolder.relationView.setText(permissionNames[6]); break;
          case 7: userViewHolder.relationView.setText(permissionNames[7]); break;

        } break;

      // Cases 1–6 differ only in the icon; each reads entry position - 1 for the content and name
      // text.
      case 1:

        ProfileContactViewHolder basicViewHolder =
            (ProfileContactViewHolder) holder;

        basicViewHolder.contentText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getContent());
        basicViewHolder.nameText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getName());
        basicViewHolder.iconView.setImageDrawable(basicIcon);

        break;

      case 2:

        ProfileContactViewHolder phoneViewHolder =
            (ProfileContactViewHolder) holder;

        phoneViewHolder.contentText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getContent());
        phoneViewHolder.nameText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getName());
        phoneViewHolder.iconView.setImageDrawable(phoneIcon);

        break;

      case 3:

        ProfileContactViewHolder emailViewHolder =
            (ProfileContactViewHolder) holder;

        emailViewHolder.contentText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getContent());
        emailViewHolder.nameText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getName());
        emailViewHolder.iconView.setImageDrawable(emailIcon);

        break;

      case 4:

        ProfileContactViewHolder addressViewHolder =
            (ProfileContactViewHolder) holder;

        addressViewHolder.contentText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getContent());
        addressViewHolder.nameText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getName());
        addressViewHolder.iconView.setImageDrawable(addressIcon);

        break;

      case 5:

        ProfileContactViewHolder urlViewHolder =
            (ProfileContactViewHolder) holder;

        urlViewHolder.contentText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getContent());
        urlViewHolder.nameText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getName());
        urlViewHolder.iconView.setImageDrawable(urlIcon);

        break;

      case 6:

        ProfileContactViewHolder otherViewHolder =
            (ProfileContactViewHolder) holder;

        otherViewHolder.contentText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getContent());
        otherViewHolder.nameText
            .setText(((ModelContactInfo) contactInfos.get(position - 1)).getName());
        otherViewHolder.iconView.setImageDrawable(otherIcon);

        break;

    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Stays null only for a view type outside 0–6, which getItemViewType never returns.
    RecyclerView.ViewHolder holder = null;

    switch (viewType) {

      case 0:

        View userCardView = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.view_item_user_profile, parent, false);
        // The card gets only the click listener; no action listener is passed to it.
        holder = new ContactViewHolder(userCardView, profileClickListener);

        break;

      // All six contact types share one layout; the type-specific icon is applied at bind time.
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:

        View contactView = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.view_item_user_contact, parent, false);
        holder = new ProfileContactViewHolder(contactView, profileClickListener, profileActionListener);

        break;

    }

    return holder;

  }

}
