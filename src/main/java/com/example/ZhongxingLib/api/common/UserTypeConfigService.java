/*
 * Fetches the product-type configs and keeps a copy in preferences. loadConfigs parses the
 * server's JSON array, writes its raw text and the current time, and then returns the parsed list
 * to the callback. getCachedConfigs and getLastUpdateTime read those two entries back without a
 * request. Before any load they answer an empty list and 0.
 */
package com.example.ZhongxingLib.api.common;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.calrolix.ffb.desnutilslib.prefs.PreferenceHelper;
import com.example.ZhongxingLib.entity.UserTypeConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The product-type configs: a list whose first map goes from product type to its config. A load
 * caches them with the time it was made.
 */
public class UserTypeConfigService {
    /**
     * Holds the raw array text exactly as it arrived, so reading it back goes through the same
     * parseConfigs as a fresh load.
     */
    private static final String CACHE_KEY = "userTypeConfigs";
    private static final String TIME_KEY = "userTypeConfigsTime";

    public static List<HashMap<String, UserTypeConfig>> getCachedConfigs(Context context) {
        String json = PreferenceHelper.getInstance(context).getString(CACHE_KEY);
        // TextUtils.isEmpty covers both a missing entry and an empty one, so callers get a new
        // empty list rather than null.
        return TextUtils.isEmpty(json) ? new ArrayList<HashMap<String, UserTypeConfig>>() : parseConfigs(json);
    }

    /**
     * When the cache was last written, in epoch milliseconds; 0 when never.
     */
    public static long getLastUpdateTime(Context context) {
        String time = PreferenceHelper.getInstance(context).getString(TIME_KEY);
        // Long.parseLong would throw on text that is not a number; loadConfigs writes only
        // String.valueOf of a long under this key.
        return TextUtils.isEmpty(time) ? 0 : Long.parseLong(time);
    }

    public static void loadConfigs(final Context context, DataCallback callback) {
        DataRequest.get(context, "GetUserTypeConfigs", new DataRequest.Parser() {
            @Override
            public List parse(JSONArray data) {
                // Parsing comes before the two writes, so a reply Gson cannot parse throws out of
                // parse and leaves the old cache and time in place.
                List<HashMap<String, UserTypeConfig>> configs = parseConfigs(data.toString());
                PreferenceHelper prefs = PreferenceHelper.getInstance(context);
                prefs.putString(CACHE_KEY, data.toString());
                prefs.putString(TIME_KEY, String.valueOf(System.currentTimeMillis()));
                return configs;
            }
        }, callback);
    }

    private static List<HashMap<String, UserTypeConfig>> parseConfigs(String json) {
        return new Gson().fromJson(json, new TypeToken<List<HashMap<String, UserTypeConfig>>>() {
        }.getType());
    }
}
