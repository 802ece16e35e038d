/*
 * Stores the chosen car in preferences under "carInfo" as Gson JSON and reads it back. clear
 * writes an empty string, which getCarInfo treats as no car and answers null.
 */
package com.example.ZhongxingLib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnutilslib.prefs.PreferenceHelper;
import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.Gson;

/**
 * The chosen car, kept whole.
 */
public class CarInfoUtils {
    private static final String KEY = "carInfo";

    public static void saveCarInfo(Context context, CarInfo carInfo) {
        // A null car is written as Gson's text "null", which getCarInfo parses back to null.
        PreferenceHelper.getInstance(context).putString(KEY, new Gson().toJson(carInfo));
    }

    /**
     * The stored car, or null when none is stored.
     */
    public static CarInfo getCarInfo(Context context) {
        String json = PreferenceHelper.getInstance(context).getString(KEY);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, CarInfo.class);
    }

    public static void clear(Context context) {
        PreferenceHelper.getInstance(context).putString(KEY, "");
    }
}
