package com.ixtavio.agenda2021gratis.Settings;

import android.content.Context;
import android.preference.PreferenceManager;

public class Utils {

    /**
     * Stores a string in the app's default preferences.
     */
    public static void savePreferences(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
