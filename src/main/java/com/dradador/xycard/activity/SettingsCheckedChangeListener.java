/*
 * Persists the load-contact switch state and sets the settings activity's result to code 5 with an
 * empty intent.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * On the toggle button change
 */

class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    ActivitySettings settings;

    SettingsCheckedChangeListener(ActivitySettings theSettings){
        this.settings = theSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The state is stored under bLoadContact as 2 when checked and 1 when unchecked, not as a
        // boolean.
        if(compoundButton.isChecked()) {
            settings.settingsStore.save("bLoadContact", 2);
        }else {
            settings.settingsStore.save("bLoadContact", 1);
        }
        Intent intent = new Intent();
        settings.setResult(5, intent);
    }
}
