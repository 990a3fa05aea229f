/*
 * Adapts one user's card to a sticky-header list: row 0 shows the user's profile text and each
 * later row shows one contact entry. setData stores the user, regroups the entries by type in the
 * fixed order basic, phone, email, address, url, other, and redraws the list. getItemViewType and
 * getHeaderId map an entry's type to the same number 1 to 6, so each section header covers one
 * view type, and onBindViewHolder uses that number to pick a tinted icon. Both click listeners are
 * handed to the holders, which report adapter positions back.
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
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.CacheConfig;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter, CacheConfig {

    /**
     * Used for string and color lookups while binding; the constructor also loads the icons
     * through it.
     */
    private Context context;
    /**
     * Entries in section order, indexed by adapter position minus one because row 0 is the
     * profile.
     */
    private List<ModelContactInfo> contacts;
    /**
     * Starts as an empty ModelUser so the profile row can be bound before setData is called.
     */
    private ModelUser currentUser;
    private Drawable copyIconGreen;
    private Drawable phoneIcon;
    private Drawable emailIcon;
    private Drawable locationIcon;
    private Drawable webIcon;
    private Drawable copyIconPurple;
    private ActionClickListener actionListener;
    private ContentClickListener contentListener;

    public ContactDetailAdapter(Context context, ContentClickListener clickListener, ActionClickListener actionListener) {

        this.context = context;

        currentUser = new ModelUser();

        contacts = new ArrayList<>();

        this.contentListener = clickListener;

        this.actionListener = actionListener;

        // Each icon is mutated before tinting so its color filter applies only to this instance;
        // drawables loaded from one resource otherwise share state, and the two copy icons come
        // from the same resource.
        copyIconGreen = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_content_copy_white_24dp, null);

        copyIconGreen = copyIconGreen.mutate();

        copyIconGreen.setColorFilter(context.getResources().getColor(R.color.PURE_GREEN_500), PorterDuff.Mode.MULTIPLY);

        phoneIcon = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_communication_phone_white_24dp, null);

        phoneIcon = phoneIcon.mutate();

        phoneIcon.setColorFilter(context.getResources().getColor(R.color.PURE_BLUE_500), PorterDuff.Mode.MULTIPLY);

        emailIcon = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_communication_email_white_24dp, null);

        emailIcon = emailIcon.mutate();

        emailIcon.setColorFilter(context.getResources().getColor(R.color.PURE_YELLOW_500), PorterDuff.Mode.MULTIPLY);

        locationIcon = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_communication_location_white_24dp, null);

        locationIcon = locationIcon.mutate();

        locationIcon.setColorFilter(context.getResources().getColor(R.color.PURE_RED_500), PorterDuff.Mode.MULTIPLY);

        webIcon = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_social_public_white_24dp, null);

        webIcon = webIcon.mutate();

        webIcon.setColorFilter(context.getResources().getColor(R.color.PURE_CYAN_500), PorterDuff.Mode.MULTIPLY);

        // A second, separately mutated instance of the copy icon, so it can carry purple while
        // copyIconGreen keeps green.
        copyIconPurple = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_content_copy_white_24dp, null);

        copyIconPurple = copyIconPurple.mutate();

        copyIconPurple.setColorFilter(context.getResources().getColor(R.color.PURE_PURPLE_500), PorterDuff.Mode.MULTIPLY);

    }

    // Sticky header id: one section per contact info type, the profile row on its own.
    @Override
    public long getHeaderId(int position) {
        if(position == 0){

            return 0;

        }else{

            // Shifted by one because row 0 is the profile; the ids follow the order setData groups
            // entries in, so each section's rows are contiguous.
            switch (contacts.get(position - 1).getType()) {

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

            }

            // setData drops entries of any other type and is the only place contacts is filled, so
            // the list never reaches this fallback.
            return 0;

        }
    }

    // Creates the sticky header view.
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_sticky_header,
                        parent,
                        false);

        return new StickyLetterViewHolder(view);
    }

    /**
     * Keeps the entries whose type equals the given string exactly, in their input order, in a new
     * list; infoList itself is not changed.
     */
    List<ModelContactInfo> filterByType(List<ModelContactInfo> infoList, String type) {

        List<ModelContactInfo> filterList = new ArrayList<>();

        for (ModelContactInfo info : infoList) {

            if (info.getType().equals(type)) {

                filterList.add(info);

            }

        }

        return filterList;

    }

    // Binds the sticky header; the profile row shows none.
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        StickyLetterViewHolder hvh = (StickyLetterViewHolder) viewholder;

        // Only position 0 changes the header: its letter view is hidden so the profile row has no
        // visible section title. No position sets any text.
        if(position == 0){

            hvh.letterView.setVisibility(View.GONE);

        }

    }

    /**
     * Rebuilds contacts as a fresh list, so the caller's infoList is not held. Entries are
     * appended group by group, in input order within each group, and any entry of another type is
     * dropped. Example: input [email A, phone B, basic C, phone D, fax E] becomes [C, B, D, A] at
     * positions 1 to 4. Positions can shift arbitrarily, so every row is redrawn.
     */
    public void setData(ModelUser modelUser, List<ModelContactInfo> infoList) {

        currentUser = modelUser;

        contacts = new ArrayList<>();

        contacts.addAll(filterByType(infoList, "basic"));

        contacts.addAll(filterByType(infoList, "phone"));

        contacts.addAll(filterByType(infoList, "email"));

        contacts.addAll(filterByType(infoList, "address"));

        contacts.addAll(filterByType(infoList, "url"));

        contacts.addAll(filterByType(infoList, "other"));

        notifyDataSetChanged();

    }

    /**
     * Takes an index into contacts, not an adapter position; the row at adapter position p holds
     * getContactInfo(p - 1).
     */
    public ModelContactInfo getContactInfo(int position) {

        return contacts.get(position);

    }

    @Override
    public int getItemCount() {

        // The profile row is always present, so an empty contact list still yields one row.
        return 1 + contacts.size();

    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {

            return 0;

        }

        // Returns the same number as getHeaderId, so view type and section always agree; row 0
        // gets type 0, the profile layout.
        switch (contacts.get(position - 1).getType()) {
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

        }

        return 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        String name;

        String content;

        ContactInfoViewHolder cvh;

        UserProfileViewHolder pvh;

        switch (getItemViewType(position)) {

            case 0:

                pvh = (UserProfileViewHolder) viewholder;

                String profile = currentUser.getProfile();

                // Only an empty profile string is replaced by the placeholder text; a null profile
                // is passed to setText as it is.
                pvh.profileView.setText(profile == null || profile.length() != 0 ? profile : context.getString(R.string.profile_null));

                break;

            // Cases 1 to 6 bind the same name and content from contacts at position - 1 and differ
            // only in which tinted icon they show.
            case 1:

                cvh = (ContactInfoViewHolder) viewholder;

                content = contacts.get(position - 1).getContent();

                name = contacts.get(position - 1).getName();

                cvh.contentView.setText(content);

                cvh.nameView.setText(name);

                cvh.iconView.setImageDrawable(copyIconGreen);

                break;

            case 2:

                cvh = (ContactInfoViewHolder) viewholder;

                content = contacts.get(position - 1).getContent();

                name = contacts.get(position - 1).getName();

                cvh.contentView.setText(content);

                cvh.nameView.setText(name);

                cvh.iconView.setImageDrawable(phoneIcon);

                break;

            case 3:

                cvh = (ContactInfoViewHolder) viewholder;

                content = contacts.get(position - 1).getContent();

                name = contacts.get(position - 1).getName();

                cvh.contentView.setText(content);

                cvh.nameView.setText(name);

                cvh.iconView.setImageDrawable(emailIcon);

                break;

            case 4:

                cvh = (ContactInfoViewHolder) viewholder;

                content = contacts.get(position - 1).getContent();

                name = contacts.get(position - 1).getName();

                cvh.contentView.setText(content);

                cvh.nameView.setText(name);

                cvh.iconView.setImageDrawable(locationIcon);

                break;

            case 5:

                cvh = (ContactInfoViewHolder) viewholder;

                content = contacts.get(position - 1).getContent();

                name = contacts.get(position - 1).getName();

                cvh.contentView.setText(content);

                cvh.nameView.setText(name);

                cvh.iconView.setImageDrawable(webIcon);

                break;

            case 6:

                cvh = (ContactInfoViewHolder) viewholder;

                content = contacts.get(position - 1).getContent();

                name = contacts.get(position - 1).getName();

                cvh.contentView.setText(content);

                cvh.nameView.setText(name);

                cvh.iconView.setImageDrawable(copyIconPurple);

                break;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {

        View view;

        // Type 0 gets the profile layout with only the content listener; types 1 to 6 share one
        // contact layout and get both listeners, since only contact rows have an action area.
        switch (viewType) {

            case 0:

                view = LayoutInflater
                        .from(viewgroup.getContext())
                        .inflate(R.layout.view_item_user_profile, viewgroup, false);

                return new UserProfileViewHolder(view, contentListener);

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:

                view = LayoutInflater
                        .from(viewgroup.getContext())
                        .inflate(R.layout.view_item_user_contact, viewgroup, false);

                return new ContactInfoViewHolder(view, contentListener, actionListener);

        }

        // getItemViewType returns only 0 to 6, so types from this adapter never reach this null.
        return null;

    }


}
