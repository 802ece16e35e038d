/*
 * Keeps one shared instance whose first initMap call hands the application context to the Baidu
 * SDKInitializer; after that the ready flag turns later initMap calls into no-ops.
 */
package com.calrolix.ffb.basemapdesn.manager;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

public class MapSdkManager {
    private static MapSdkManager instance;
    private boolean ready;

    /**
     * The context argument is ignored; the first call creates the instance and every later call
     * returns that same one.
     */
    public static synchronized MapSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new MapSdkManager();
        }
        return instance;
    }

    public MapSdkManager init() {
        return this;
    }

    /**
     * Initialises the map SDK once per process.
     */
    public void initMap(Context context) {
        if (!ready) {
            SDKInitializer.initialize(context.getApplicationContext());
            ready = true;
        }
    }
}
