/*
 * Small wrapper over one private SharedPreferences file chosen by name. Reads fall back to 0 or
 * false, and each write commits at once.
 */
package com.dradador.xycard.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingStore {

    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public SettingStore(Context context, String name) {
        this.context = context;
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * Each write gets a fresh editor and commits synchronously, so the value is on disk when the
     * method returns.
     */
    public void save(String key, int value) {
        editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putBoolean(String key, Boolean value) {
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

}
