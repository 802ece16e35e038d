/*
 * Keeps exactly one current user, stored as Gson JSON under a single preference key and read back
 * into a new User object on each call.
 */
package com.calrolix.ffb.desnnetlib.manager;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnutilslib.prefs.PreferenceHelper;
import com.google.gson.Gson;

public class UserManager {
    private static final String KEY = "current_user";

    /**
     * The stored current user, or null when none is stored.
     */
    public static User getUser(Context context) {
        String json = PreferenceHelper.getInstance(context).getString(KEY);
        // A missing key reads as an empty string, which yields null here instead of reaching the
        // JSON parser.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
    }

    public static void saveUser(Context context, User user) {
        // Each save overwrites the earlier JSON, so the last saved user wins.
        PreferenceHelper.getInstance(context).putString(KEY, new Gson().toJson(user));
    }
}
