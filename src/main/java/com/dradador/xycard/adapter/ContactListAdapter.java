/*
 * Adapts the stored contacts into a list with sticky letter headers: row 0 is the signed-in user
 * and each later row is another user. refresh reads every user from DatabaseManager, tags each
 * with the upper-case first pinyin letter of its display name, sorts the tagged entries with
 * MapSortComparator, and splits out the user whose account id matches the stored token. contacts
 * and sortKeys are filled in step, so sortKeys at index i is the key of contacts at index i, and
 * the header methods read it at position - 1. Binding looks up each user's relation again to show
 * its display name and permission label.
 */
package com.dradador.xycard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradador.xycard.R;
import com.dradador.xycard.data.DatabaseManager;
import com.dradador.xycard.model.ModelRelation;
import com.dradador.xycard.model.ModelToken;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.MapSortComparator;
import com.dradador.xycard.tool.PinyinHelper;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter, CacheConfig {

    /**
     * Set by refresh from hasAccount; decides how row 0 and the relation labels are drawn.
     */
    private boolean loggedIn;
    private Context context;
    private List<ModelUser> contacts;
    private ModelUser currentUser;
    private DatabaseManager dataManager;
    private SelectListener listener;
    /**
     * Permission labels from resources, indexed by the result of CommonUtil.log2 while binding.
     */
    private String[] permissionNames;
    /**
     * Null until the first refresh; until then contacts is empty, so only position 0 exists and
     * getHeaderId never reads it.
     */
    private List<String> sortKeys;
    private PinyinHelper pinyinHelper;
    private MapSortComparator comparator;

    public ContactListAdapter(Context context, DatabaseManager manager, SelectListener listener) {

        this.context = context;

        this.dataManager = manager;

        this.listener = listener;

        permissionNames = this.context.getResources().getStringArray(R.array.arr_permission);

        contacts = new ArrayList<>();

        currentUser = new ModelUser();

        pinyinHelper = PinyinHelper.getInstance();

        comparator = new MapSortComparator();

    }

    public void refresh() {

        loggedIn = dataManager.hasAccount();

        if (loggedIn) {

            ModelToken token = dataManager.getToken();

            List<Map<String, Object>> listsort = new ArrayList<>();

            for (ModelUser user : dataManager.getAllUsers()) {

                Map<String, Object> map = new HashMap<>();

                map.put("data", user);

                ModelRelation relation = dataManager.getRelationByToId(user.getUserID());

                // The relation's note name wins when non-empty; otherwise the user's nickname is
                // used.
                String name = relation.getNoteName().length() > 0 ? relation.getNoteName() : user.getNickName();

                // Only the first pinyin letter, upper-cased, is kept, so "zhang" sorts under "Z".
                // A name that is empty sorts under "#".
                String py = (pinyinHelper.toPinyin(name) + "#").substring(0, 1).toUpperCase();

                map.put("sort", py);

                listsort.add(map);

            }

            Collections.sort(listsort, comparator);

            // Cleared in place rather than replaced, so a list obtained from getRelationList()
            // keeps tracking the adapter on this path.
            contacts.clear();

            // Reset first so that, if no user matches the token's account id, row 0 binds an empty
            // ModelUser rather than a previous one.
            currentUser = new ModelUser();

            List<String> keys = new ArrayList<>();

            for (Map<String, Object> map : listsort) {

                if (((ModelUser) map.get("data")).getAccountID() == token.getAccountID()) {

                    currentUser = (ModelUser) map.get("data");

                } else {

                    contacts.add((ModelUser) map.get("data"));

                    keys.add((String) map.get("sort"));

                }

            }

            sortKeys = keys;

        } else {

            // A new list replaces contacts here, so a list returned earlier by getRelationList() stops
            // tracking the adapter.
            contacts = new ArrayList<>();

            currentUser = new ModelUser();

            sortKeys = new ArrayList<>();

        }

        this.notifyDataSetChanged();

    }

    // Sticky header id: the "me" row has its own header, the others group by first letter.
    @Override
    public long getHeaderId(int position) {

        // Letters and '#' widen to their character codes, for example 'Z' gives 90 and '#' gives
        // 35, so they never collide with the id 1 of the me row.
        return position == 0 ? 1 : sortKeys.get(position - 1).charAt(0);

    }

    // Creates the sticky header view.
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_sticky_header,
                        parent,
                        false);

        return new HeaderViewHolder(view);
    }

    // Binds the sticky header text.
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        HeaderViewHolder hvh = (HeaderViewHolder) viewholder;

        if (position == 0) {

            hvh.headerText.setText(R.string.me);

        } else {

            hvh.headerText.setText(String.valueOf(sortKeys.get(position - 1).charAt(0)));

        }

    }

    public ModelUser getCurrentUser() {

        return currentUser;

    }

    /**
     * Returns the field itself; index i here is the row at adapter position i + 1.
     */
    public List<ModelUser> getRelationList() {

        return contacts;

    }

    @Override
    public int getItemCount() {

        return contacts.size() + 1;

    }

    @Override
    public long getItemId(int position) {

        // Ids equal positions, so a given user's id changes whenever refresh reorders the list.
        return position;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        String nickName;

        NickNameViewHolder nvh = (NickNameViewHolder) viewholder;

        if (position == 0) {

            if (loggedIn) {

                nickName = currentUser.getNickName();

                nvh.nickNameView.setTextColor(context.getResources().getColor(R.color.text_normal_dark));

            } else {

                nickName = context.getString(R.string.tips_header);

                nvh.nickNameView.setTextColor(context.getResources().getColor(R.color.PURE_RED_500));

            }

            nvh.relationView.setVisibility(View.VISIBLE);

            nvh.relationView.setText(context.getString(R.string.me));

            nvh.relationView.setTextColor(context.getResources().getColor(R.color.PURE_RED_500));

        } else {

            ModelUser user = contacts.get(position - 1);

            ModelRelation relation = dataManager.getRelationByToId(user.getUserID());

            // Display name falls back from note name to nickname to a placeholder: note name ""
            // and nickname "Li" shows "Li", and both empty shows the nick_name_null string.
            nickName = relation.getNoteName();

            nickName = nickName.length() > 0 ? nickName : user.getNickName();

            nickName = nickName.length() != 0 ? nickName : context.getString(R.string.nick_name_null);

            if (loggedIn) {

                nvh.relationView.setVisibility(View.VISIBLE);

                nvh.relationView.setTextColor(context.getResources().getColor(R.color.PURE_BLUE_500));

                ModelRelation relation_ = dataManager.getRelationByToId(user.getUserID());

                // CommonUtil.log2 of the permission picks one of labels 0 to 7; any other result
                // matches no case and sets no text on the label.
                switch (CommonUtil.log2(relation_.getPermission())) {

                    case 1:

                        nvh.relationView.setText(permissionNames[1]);

                        break;

                    case 2:

                        nvh.relationView.setText(permissionNames[2]);

                        break;

                    case 3:

                        nvh.relationView.setText(permissionNames[3]);

                        break;

                    case 4:

                        nvh.relationView.setText(permissionNames[4]);

                        break;

                    case 5:

                        nvh.relationView.setText(permissionNames[5]);

                        break;

                    case 6:

                        nvh.relationView.setText(permissionNames[6]);

                        break;

                    case 7:

                        nvh.relationView.setText(permissionNames[7]);

                        break;

                    case 0:

                        nvh.relationView.setText(permissionNames[0]);

                        break;

                }

            } else {

                nvh.relationView.setVisibility(View.INVISIBLE);

            }

        }

        nvh.nickNameView.setText(nickName);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {

        // Every row, including row 0, uses the same layout and holder, since getItemViewType is
        // not overridden.
        View view = LayoutInflater
                .from(viewgroup.getContext())
                .inflate(R.layout.view_item_contact, viewgroup, false);

        return new NickNameViewHolder(view, listener);
    }

}
