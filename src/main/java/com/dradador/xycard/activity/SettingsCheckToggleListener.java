/*
 * Lets a tap anywhere on the settings item flip the load-contact switch. Because setChecked
 * changes the state, the switch's own change listener then runs as if the switch itself had been
 * tapped.
 */
package com.dradador.xycard.activity;

import android.view.View;

/**
 * On the whole item click listener
 */

class SettingsCheckToggleListener implements View.OnClickListener {

    ActivitySettings settings;

    SettingsCheckToggleListener(ActivitySettings theSettings){
        this.settings = theSettings;
    }

    @Override
    public void onClick(View view) {
        if(settings.loadContactSwitch.isChecked()){
            settings.loadContactSwitch.setChecked(false);
        }else {
            settings.loadContactSwitch.setChecked(true);
        }
    }
}
