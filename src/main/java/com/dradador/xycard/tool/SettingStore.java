package com.dradador.xycard.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingStore {

    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public SettingStore(Context arg1, String arg2) {
        this.context = arg1;
        prefs = context.getSharedPreferences(arg2, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getInt(String arg) {
        return prefs.getInt(arg, 0);
    }

    public void save(String arg1, int arg2) {
        editor = prefs.edit();
        editor.putInt(arg1, arg2);
        editor.commit();
    }

    public void putBoolean(String arg1, Boolean arg2) {
        editor = prefs.edit();
        editor.putBoolean(arg1, arg2);
        editor.commit();
    }

    public Boolean getBoolean(String arg) {
        return prefs.getBoolean(arg, false);
    }

}
