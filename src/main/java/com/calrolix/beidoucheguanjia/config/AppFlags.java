package com.calrolix.beidoucheguanjia.config;

/**
 * What this build of the app is and offers.
 */
public class AppFlags {
    public static final String appId = "beidoucar";
    public static final String appVersion = "1.0";
    public static final String appChannel = "official";
    /**
     * Prices of one phone call and one SMS alarm notification, in yuan.
     */
    public static final String phoneAlarmPrice = "0.10";
    public static final String smsAlarmPrice = "0.05";
    /**
     * Whether an expired car offers the renewal page; off in this build.
     */
    public static boolean rechargeEnabled = false;
}
