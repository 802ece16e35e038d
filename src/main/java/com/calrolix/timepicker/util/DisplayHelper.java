package com.calrolix.timepicker.util;

import android.content.Context;

public class DisplayHelper {
    private static int screenHeight;

    public static void init(Context context) {
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen height in pixels, as init read it.
     */
    public static int getScreenHeight() {
        return screenHeight;
    }
}
