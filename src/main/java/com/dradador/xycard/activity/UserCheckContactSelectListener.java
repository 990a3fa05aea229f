/*
 * Turns an action click on ActivityUserCheck's list into a contact entry and opens its action
 * menu, the same path content taps take.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.adapter.ActionClickListener;
import com.dradador.xycard.model.ModelContactInfo;

class UserCheckContactSelectListener implements ActionClickListener {

    final ActivityUserCheck activity;

    UserCheckContactSelectListener(ActivityUserCheck activity)
    { this.activity = activity; }

    @Override
    public void onAction(int actionId)
    {
        // Id 0 is ignored, and other ids shift down by one, so id 1 reads entry 0.
        if (actionId != 0)
        {
            ModelContactInfo contactInfo = activity.adapter.getContactInfo(actionId - 1);

            activity.showContactMenu(contactInfo);
        }
    }
}
