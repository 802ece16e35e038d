package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initialiser (stubs/, not the real SDK): it only records that the
 * SDK was initialised, with the application context.
 */
public class SDKInitializer {
    private static Context context;

    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }
}
