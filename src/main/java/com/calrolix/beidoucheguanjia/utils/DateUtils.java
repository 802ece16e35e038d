/*
 * Converts between dates and yyyy-MM-dd strings in the device's default time zone, with a new
 * formatter for each call.
 */
package com.calrolix.beidoucheguanjia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getToday() {
        return new SimpleDateFormat(DAY).format(new Date());
    }

    /**
     * Midnight of a yyyy-MM-dd day, in epoch milliseconds.
     */
    public static long toMillis(String day) {
        try {
            return new SimpleDateFormat(DAY).parse(day).getTime();
        } catch (Exception e) {
            throw new IllegalArgumentException(day, e);
        }
    }
}
