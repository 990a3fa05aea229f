/*
 * Turns a content tap on ActivityUserCheck's list into a contact entry and opens that entry's
 * action menu.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.adapter.ContentClickListener;
import com.dradador.xycard.model.ModelContactInfo;

class UserCheckContactPickListener implements ContentClickListener {

    final ActivityUserCheck activity;

    UserCheckContactPickListener(ActivityUserCheck activity)
    { this.activity = activity; }

    @Override
    public void onContent(int position)
    {
        // Position 0 is skipped, and position 2 reads adapter entry 1.
        if (position != 0)
        {
            ModelContactInfo contactInfo = activity.adapter.getContactInfo(position - 1);

            activity.showContactMenu(contactInfo);
        }
    }
}
