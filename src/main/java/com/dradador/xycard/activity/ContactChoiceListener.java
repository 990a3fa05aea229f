/*
 * Turns an action click on ActivityUser's profile list into a contact entry and opens that entry's
 * action menu.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.adapter.OnProfileActionListener;
import com.dradador.xycard.model.ModelContactInfo;

class ContactChoiceListener implements OnProfileActionListener {

    final ActivityUser activity;

    ContactChoiceListener(ActivityUser activity)
    { this.activity = activity; }

    @Override
    public void onActionClick(int actionId)
    {
        // Id 0 is skipped, and other ids shift down by one, so id 3 reads adapter entry 2.
        if (actionId != 0)
        {
            ModelContactInfo contactInfo = activity.adapter.getContactInfo(actionId - 1);

            activity.showContactMenu(contactInfo);
        }
    }
}
