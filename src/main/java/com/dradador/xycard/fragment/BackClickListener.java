/*
 * Click handler that sets the "bHello" flag in the "setinfo" preferences if it is not already set,
 * then runs the hosting activity's back action.
 */
package com.dradador.xycard.fragment;

import android.view.View;

import com.dradador.xycard.tool.SettingStore;

class BackClickListener implements View.OnClickListener {

    final HelloFragment fragment;

    BackClickListener(HelloFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingStore settingstore = new SettingStore(fragment.getActivity(), "setinfo");
        if (settingstore.getBoolean("bHello")) {
            fragment.getActivity().onBackPressed();
        } else {
            // The flag is committed before going back, so it is stored even though the screen then
            // leaves.
            settingstore.putBoolean("bHello", true);
            fragment.getActivity().onBackPressed();
        }
    }
}
