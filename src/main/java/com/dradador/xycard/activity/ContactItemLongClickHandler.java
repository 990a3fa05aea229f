/*
 * Shows the contact action menu for a long-pressed row. Row 0 is the header and is ignored, and
 * row pos maps to contact info pos - 1.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.adapter.ActionListener;
import com.dradador.xycard.model.ModelContactInfo;

class ContactItemLongClickHandler implements ActionListener {
    final ActivityUserMe activity;

    ContactItemLongClickHandler(ActivityUserMe act) {
        activity = act;
    }

    @Override
    public void onActionClick(int pos) {
        if (pos != 0) {
            ModelContactInfo contactInfo = activity.adapter.getContactInfo(pos - 1);
            activity.showContactMenu(contactInfo);
        }
    }
}
