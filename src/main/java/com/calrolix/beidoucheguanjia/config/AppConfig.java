package com.calrolix.beidoucheguanjia.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calrolix.ffb.basemapdesn.manager.MapSdkManager;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.manager.UserManager;
import com.calrolix.ffb.desnnetlib.net.RequestHelper;
import com.calrolix.ffb.desnutilslib.prefs.PreferenceHelper;
import com.example.ZhongxingLib.entity.CarInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and the chosen car, kept in the preferences.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    /**
     * The banner images the home screen shows.
     */
    public static final List<String> bannerImages = new ArrayList<String>();
    /**
     * The day the route screen shows, yyyy-MM-dd.
     */
    public String routeDate;
    private boolean loggedIn;

    public static AppConfig getInstance() {
        return instance;
    }

    private static String get(Context context, String key, String defaultValue) {
        String value = PreferenceHelper.getInstance(context).getString(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    private static void put(Context context, String key, String value) {
        PreferenceHelper.getInstance(context).putString(key, value);
    }

    /**
     * The logged-in user's id, which is also the custom id whose cars are listed.
     */
    public static void saveUserId(Context context, String userId) {
        put(context, "customId", userId);
    }

    public static String getCustomId(Context context) {
        return get(context, "customId", "");
    }

    /**
     * Keeps the chosen car: its device id, terminal number and SIM id.
     */
    public void saveCarInfo(Context context, CarInfo info) {
        put(context, "deviceId", info.getUser_id());
        put(context, "macId", info.getMacid());
        saveSimId(context, info.getSim_id());
    }

    public static void clearSelectedCar(Context context) {
        put(context, "deviceId", "");
        put(context, "macId", "");
        saveSimId(context, "");
    }

    /**
     * The chosen car's device id, "0" while none is chosen.
     */
    public static String getDeviceId(Context context) {
        return get(context, "deviceId", "0");
    }

    public static String getMacId(Context context) {
        return get(context, "macId", "");
    }

    public static void saveSimId(Context context, String simId) {
        put(context, "simId", simId);
    }

    public static String getSimId(Context context) {
        return get(context, "simId", "");
    }

    /**
     * The chosen car's kind for the menu: "1" OBD, "0" plain; "2" (neither) until a car is known.
     */
    public static void saveObdFlag(Context context, String obdType) {
        put(context, "obdType", obdType);
    }

    public static String getObdType(Context context) {
        return get(context, "obdType", "2");
    }

    public static void saveOilPrice(Context context, String oilPrice) {
        put(context, "oilPrice", oilPrice);
    }

    public static String getOilPrice(Context context) {
        return get(context, "oilPrice", "0");
    }

    /**
     * Seconds between two loads of the home screen and two positions on the map.
     */
    public static int getRefreshSeconds(Context context) {
        return Integer.parseInt(get(context, "refreshSeconds", "10"));
    }

    public static boolean isShowLocationTip(Context context) {
        return Boolean.parseBoolean(get(context, "showLocationTip", "true"));
    }

    public static void setShowLocationTip(Context context, boolean show) {
        put(context, "showLocationTip", String.valueOf(show));
    }

    public static void saveLoginState(Context context, boolean changed) {
        put(context, "loginStateChanged", String.valueOf(changed));
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void saveUser(Context context, User user) {
        UserManager.saveUser(context, user);
    }

    /**
     * Keeps a picked car apart from the chosen one, for its renewal page.
     */
    public void saveCurrentCar(Context context, CarInfo info) {
        put(context, "pickedSimId", info.getSim_id());
    }

    /**
     * Opens the platform's renewal page for the picked car in the browser.
     */
    public void openRecharge(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(RequestHelper.getServerUrl(context) + "Recharge.aspx?simId=" + get(context, "pickedSimId", ""))));
    }

    /**
     * Readies the map SDK before a map screen opens.
     */
    public static void prepareMap(Context context) {
        MapSdkManager.getInstance(context).init().initMap(context);
    }

    /**
     * The time in epoch milliseconds, 0 when it does not match the format.
     */
    public static long parseTime(String format, String time) {
        try {
            return new SimpleDateFormat(format).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
