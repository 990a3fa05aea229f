/*
 * Routes taps in ActivityUserMe's list to editor screens. The header row opens
 * ActivityUserInfoEdit for the shown user. Other rows map to the adapter's contact infos: an "add"
 * entry opens ActivityContactInfoAdd with its name passed as the type, and any other entry opens
 * ActivityContactInfoEdit by its id. All three screens start for result with request code 5 and
 * use the same transition.
 */
package com.dradador.xycard.activity;

import android.content.Intent;

import com.dradador.xycard.adapter.ItemClickListener;
import com.dradador.xycard.tool.CommonUtil;

class ContactItemClickHandler implements ItemClickListener {
    final ActivityUserMe activity;

    ContactItemClickHandler(ActivityUserMe act) {
        activity = act;
    }

    @Override
    public void onItemClick(int pos) {
        // Position 0 is the user header; contact infos follow it
        if (pos == 0) {
            Intent intent = new Intent(activity, ActivityUserInfoEdit.class);
            intent.putExtra("user_id", activity.userId);
            activity.startActivityForResult(intent, 5);
            CommonUtil.overrideTransition(activity, 0);
        } else {
            // Row pos maps to contact info pos - 1, so the row at position 3 opens contact info 2.
            switch (activity.adapter.getContactInfo(pos - 1).getType()) {
                case "add":
                    Intent intent = new Intent(activity, ActivityContactInfoAdd.class);
                    intent.putExtra("contact_info_type", activity.adapter.getContactInfo(pos - 1).getName());
                    activity.startActivityForResult(intent, 5);
                    CommonUtil.overrideTransition(activity, 0);
                    break;
                default:
                    Intent intent2 = new Intent(activity, ActivityContactInfoEdit.class);
                    intent2.putExtra("contact_info_id", activity.adapter.getContactInfo(pos - 1).getContactInfoID());
                    activity.startActivityForResult(intent2, 5);
                    CommonUtil.overrideTransition(activity, 0);
                    break;
            }
        }
    }
}
