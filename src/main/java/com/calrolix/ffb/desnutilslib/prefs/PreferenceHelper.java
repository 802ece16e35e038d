package com.calrolix.ffb.desnutilslib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in one SharedPreferences file.
 */
public class PreferenceHelper {
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("desn_prefs", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context.getApplicationContext());
    }

    /**
     * The stored value, or "" when none is stored.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
