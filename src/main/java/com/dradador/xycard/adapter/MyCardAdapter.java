/*
 * Supplies a RecyclerView with one user's card: a profile row at position 0, then the user's
 * contact entries grouped by section, with each section ending in a placeholder row.
 * refreshContacts loads the user and the entries from DatabaseManager into one flat list.
 * getItemViewType, onCreateViewHolder and onBindViewHolder map each row to one of three holder
 * classes by a shared type number, and getHeaderId groups rows under sticky section headers.
 * Clicks reach the constructor's listeners through the holders, which report adapter positions one
 * ahead of indices in the list.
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
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.CacheConfig;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCardAdapter extends RecyclerView.Adapter
        implements StickyRecyclerHeadersAdapter, CacheConfig {

    private Context context;
    /**
     * Queried on every refreshContacts call; the adapter reads stored data only through it.
     */
    private DatabaseManager dataStore;

    private int userId;
    /**
     * Built only by refreshContacts as each section's entries followed by one placeholder for that
     * section. Adapter position p shows contacts[p - 1], because position 0 is the profile row.
     */
    private List contacts;
    /**
     * Reloaded together with the contacts; supplies the profile text bound to row 0.
     */
    private ModelUser user;

    /**
     * Handed to holders when they are created: every row type gets itemClickListener, but only
     * contact-entry rows get actionListener.
     */
    private ActionListener actionListener;
    private ItemClickListener itemClickListener;

    /**
     * One tinted icon per section, built once here and shared by every bound row of that section.
     */
    private Drawable copyIcon;
    private Drawable phoneIcon;
    private Drawable emailIcon;
    private Drawable locationIcon;
    private Drawable urlIcon;
    private Drawable otherIcon;

    public MyCardAdapter(Context context, DatabaseManager dataStore,
                         int userId, ItemClickListener itemClickListener, ActionListener actionListener) {
        this.context = context;
        this.userId = userId;
        this.itemClickListener = itemClickListener;
        this.actionListener = actionListener;
        this.dataStore = dataStore;

        //drawable
        copyIcon = ResourcesCompat.getDrawable(context.getResources(),
                R.mipmap.ic_content_copy_white_24dp, null);
        // mutate() gives each drawable its own state, so tinting one does not recolor other
        // drawables loaded from the same resource; copyIcon and otherIcon share one image.
        copyIcon = copyIcon.mutate();
        copyIcon.setColorFilter(context.getResources()
                .getColor(R.color.PURE_GREEN_500), PorterDuff.Mode.MULTIPLY);

        phoneIcon = ResourcesCompat.getDrawable(context.getResources(),
                R.mipmap.ic_communication_phone_white_24dp, null);
        phoneIcon = phoneIcon.mutate();
        phoneIcon.setColorFilter(context.getResources()
                .getColor(R.color.PURE_BLUE_500), PorterDuff.Mode.MULTIPLY);

        emailIcon = ResourcesCompat.getDrawable(context.getResources(),
                R.mipmap.ic_communication_email_white_24dp, null);
        emailIcon = emailIcon.mutate();
        emailIcon.setColorFilter(context.getResources()
                .getColor(R.color.PURE_YELLOW_500), PorterDuff.Mode.MULTIPLY);

        locationIcon = ResourcesCompat.getDrawable(context.getResources(),
                R.mipmap.ic_communication_location_white_24dp, null);
        locationIcon = locationIcon.mutate();
        locationIcon.setColorFilter(context.getResources()
                .getColor(R.color.PURE_RED_500), PorterDuff.Mode.MULTIPLY);

        urlIcon = ResourcesCompat.getDrawable(context.getResources(),
                R.mipmap.ic_social_public_white_24dp, null);
        urlIcon = urlIcon.mutate();
        urlIcon.setColorFilter(context.getResources()
                .getColor(R.color.PURE_CYAN_500), PorterDuff.Mode.MULTIPLY);

        // Same image as copyIcon; only the purple tint tells the other section apart.
        otherIcon = ResourcesCompat.getDrawable(context.getResources(),
                R.mipmap.ic_content_copy_white_24dp, null);
        otherIcon = otherIcon.mutate();
        otherIcon.setColorFilter(context.getResources()
                .getColor(R.color.PURE_PURPLE_500), PorterDuff.Mode.MULTIPLY);

        // Must run before the RecyclerView queries the adapter: getItemCount dereferences contacts
        // and row 0 reads user.
        refreshContacts();
    }

    // sticky header id: 0 for the profile row, otherwise the section of the contact type
    @Override
    public long getHeaderId(int position) {
        // Rows with equal ids share one sticky header, so a section's entries and its placeholder
        // get the same id, 1 to 6 in section order. A row of type add is placed by getName()
        // instead; for example, an add row named phone yields 2, like a phone entry.
        if (position == 0) {
            return 0;
        } else {
            String type = ((ModelContactInfo) contacts.get(position - 1)).getType();
            switch (type) {
                case "basic":
                    return 1;
                case "phone":
                    return 2;
                case "email":
                    return 3;
                case "address":
                    return 4;
                case "url":
                    return 5;
                case "other":
                    return 6;
                case "add":
                    switch (((ModelContactInfo) contacts.get(position - 1)).getName()) {
                        case "basic":
                            return 1;
                        case "phone":
                            return 2;
                        case "email":
                            return 3;
                        case "address":
                            return 4;
                        case "url":
                            return 5;
                        case "other":
                            return 6;
                        default:
                            return 0;
                    }
                default:
                    // Unknown types fall into id 0 and share a header with the profile row.
                    return 0;
            }
        }
    }

    // creates the sticky header view holder
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(
            ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_sticky_header, parent, false);
        return new MyCardHeaderViewHolder(view);
    }

    /**
     * Reloads the user and rebuilds the list in the fixed order basic, phone, email, address, url,
     * other, appending a placeholder after each section even when it is empty. Example: with two
     * phone entries and nothing else, the list holds 8 items and getItemCount reports 9. A new
     * list replaces the old one, and notifyDataSetChanged then rebinds every row.
     */
    public void refreshContacts() {
        user = dataStore.getUserById(userId);

        contacts = new ArrayList();
        contacts.addAll(dataStore.getContactInfosByUserAndType(userId, "basic"));
        contacts.add(new ModelContactInfo("add", "basic"));

        contacts.addAll(dataStore.getContactInfosByUserAndType(userId, "phone"));
        contacts.add(new ModelContactInfo("add", "phone"));

        contacts.addAll(dataStore.getContactInfosByUserAndType(userId, "email"));
        contacts.add(new ModelContactInfo("add", "email"));

        contacts.addAll(dataStore.getContactInfosByUserAndType(userId, "address"));
        contacts.add(new ModelContactInfo("add", "address"));

        contacts.addAll(dataStore.getContactInfosByUserAndType(userId, "url"));
        contacts.add(new ModelContactInfo("add", "url"));

        contacts.addAll(dataStore.getContactInfosByUserAndType(userId, "other"));
        contacts.add(new ModelContactInfo("add", "other"));

        notifyDataSetChanged();
    }

    // binds the sticky header; the profile row has none
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder headerHolder, int position) {
        MyCardHeaderViewHolder holder = (MyCardHeaderViewHolder) headerHolder;
        switch (position) {
            case 0:
                holder.headerView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Takes an index into contacts, not an adapter position; the entry shown at adapter position p
     * is getContactInfo(p - 1).
     */
    public ModelContactInfo getContactInfo(int position) {
        return (ModelContactInfo) contacts.get(position);
    }

    @Override
    public int getItemCount() {
        // The extra row is the profile at position 0, so an empty user still has one row.
        return contacts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type numbers are 0 for the profile, 1 to 6 for entries by section and 9 for add rows.
        // onCreateViewHolder and onBindViewHolder switch on the same numbers, so all three methods
        // must change together. Unmatched types end up as 0.
        if (position == 0) {
            return 0;
        } else {
            switch (((ModelContactInfo) contacts.get(position - 1)).getType()) {
                case "basic":
                    return 1;
                case "phone":
                    return 2;
                case "email":
                    return 3;
                case "address":
                    return 4;
                case "url":
                    return 5;
                case "other":
                    return 6;
                case "add":
                    return 9;
                default:
                    break;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-derives the type so each case can cast holder to the class that onCreateViewHolder
        // made for that type.
        switch (getItemViewType(position)) {
            case 0:
                ProfileViewHolder h0 = (ProfileViewHolder) holder;
                String profile = user.getProfile();
                // An empty profile is replaced by the add prompt in blue, and a non-empty one is
                // shown in gray. A null profile skips both branches and reaches setText unchanged.
                if (profile != null) {
                    if (profile.length() == 0) {
                        profile = context.getString(R.string.tips_add)
                                + context.getString(R.string.profile);
                        h0.profileView.setTextColor(
                                context.getResources().getColor(R.color.PURE_BLUE_500));
                    } else {
                        h0.profileView.setTextColor(
                                context.getResources().getColor(R.color.text_normal_gray));
                    }
                }
                h0.nameView.setText(context.getString(R.string.profile));
                h0.profileView.setText(profile);
                break;
            case 1:
                // Cases 1 to 6 differ only in the icon; each fills name and content from
                // contacts[position - 1], so position 1 reads contacts[0], the first basic entry
                // if there is one.
                MyCardContactViewHolder h1 = (MyCardContactViewHolder) holder;

                h1.contentView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getContent());
                h1.nameView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getName());
                h1.actionIcon.setImageDrawable(copyIcon);
                break;
            case 2:
                MyCardContactViewHolder h2 = (MyCardContactViewHolder) holder;

                h2.contentView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getContent());
                h2.nameView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getName());
                h2.actionIcon.setImageDrawable(phoneIcon);
                break;
            case 3:
                MyCardContactViewHolder h3 = (MyCardContactViewHolder) holder;

                h3.contentView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getContent());
                h3.nameView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getName());
                h3.actionIcon.setImageDrawable(emailIcon);
                break;
            case 4:
                MyCardContactViewHolder h4 = (MyCardContactViewHolder) holder;

                h4.contentView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getContent());
                h4.nameView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getName());
                h4.actionIcon.setImageDrawable(locationIcon);
                break;
            case 5:
                MyCardContactViewHolder h5 = (MyCardContactViewHolder) holder;

                h5.contentView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getContent());
                h5.nameView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getName());
                h5.actionIcon.setImageDrawable(urlIcon);
                break;
            case 6:
                MyCardContactViewHolder h6 = (MyCardContactViewHolder) holder;

                h6.contentView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getContent());
                h6.nameView.setText(
                        ((ModelContactInfo) contacts.get(position - 1)).getName());
                h6.actionIcon.setImageDrawable(otherIcon);
                break;
            case 9:
                AddContactViewHolder h9 = (AddContactViewHolder) holder;
                // The label is built from tips_add, then the section string chosen by the
                // placeholder's name, then a space and contact_info, and its color matches that
                // section's icon tint. An unknown name resets the prefix, leaving only the space
                // and contact_info.
                String s = context.getString(R.string.tips_add);
                switch (((ModelContactInfo) contacts.get(position - 1)).getName()) {
                    case "basic":
                        s += context.getString(R.string.basic);
                        h9.nameView.setTextColor(
                                context.getResources().getColor(R.color.PURE_GREEN_500));
                        break;
                    case "phone":
                        s += context.getString(R.string.phone);
                        h9.nameView.setTextColor(
                                context.getResources().getColor(R.color.PURE_BLUE_500));
                        break;
                    case "email":
                        s += context.getString(R.string.email);
                        h9.nameView.setTextColor(
                                context.getResources().getColor(R.color.PURE_YELLOW_500));
                        break;
                    case "address":
                        s += context.getString(R.string.address);
                        h9.nameView.setTextColor(
                                context.getResources().getColor(R.color.PURE_RED_500));
                        break;
                    case "url":
                        s += context.getString(R.string.url);
                        h9.nameView.setTextColor(
                                context.getResources().getColor(R.color.PURE_CYAN_500));
                        break;
                    case "other":
                        s += context.getString(R.string.other);
                        h9.nameView.setTextColor(
                                context.getResources().getColor(R.color.PURE_PURPLE_500));
                        break;
                    default:
                        s = "";
                        break;
                }
                s += " " + context.getString(R.string.contact_info);
                h9.nameView.setText(s);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Types 1 to 6 share one layout and holder class, and the section shows only through the
        // icon set at bind time. A type outside 0 to 6 and 9 leaves holder null.
        RecyclerView.ViewHolder holder = null;

        View view;
        switch (type) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view_item_user_profile, parent, false);
                holder = new ProfileViewHolder(view, itemClickListener);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view_item_user_contact, parent, false);
                holder = new MyCardContactViewHolder(view, itemClickListener, actionListener);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view_item_user_contact_add, parent, false);
                holder = new AddContactViewHolder(view, itemClickListener);
                break;
            default:
                break;
        }

        return holder;
    }
}
