package com.ixtavio.agenda2021gratis.Settings;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the language that AddEventActivity.saveLocale stores ("CommonPrefs", key "Language") to
 * a context before a screen uses it.
 */
public class LocaleManager {

    /**
     * With no language saved the context is returned as it is; otherwise a context configured for
     * that locale.
     */
    public static Context setLocale(Context context) {
        String language = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config);
    }
}
