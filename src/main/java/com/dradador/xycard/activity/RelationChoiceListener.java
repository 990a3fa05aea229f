/*
 * Sends taps on ActivityUser's profile list either to the relation editor or to a contact entry's
 * action menu.
 */
package com.dradador.xycard.activity;

import android.content.Intent;

import com.dradador.xycard.adapter.OnProfileClickListener;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.tool.CommonUtil;

class RelationChoiceListener implements OnProfileClickListener {

    final ActivityUser activity;

    RelationChoiceListener(ActivityUser activity)
    { this.activity = activity; }

    @Override
    public void onItemClick(int position)
    {
        // First row opens the relation editor, the others are contact entries
        if (position == 0)
        {
            Intent intent = new Intent(activity, ActivityRelationEdit.class);
            // The editor gets the shown user's id under the key uid and is started for a result
            // with request code 3, so its outcome comes back to the activity's onActivityResult.
            intent.putExtra("uid", activity.userId);
            activity.startActivityForResult(intent, 3);
            CommonUtil.overrideTransition(activity, 0);
        }
        else
        {
            ModelContactInfo contactInfo = activity.adapter.getContactInfo(position - 1);

            activity.showContactMenu(contactInfo);
        }
    }
}
