package com.example.BaiduMap;

import com.baidu.location.BDLocation;

/**
 * The listeners of a Baidu map helper.
 */
public class BaseBaiduMaps {
    protected OnLocationListener locationListener;
    protected OnRefreshListener refreshListener;

    /**
     * Replaces the listener that gets the user's location fixes.
     */
    public void setOnLocationListener(OnLocationListener listener) {
        locationListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public interface OnLocationListener {
        void onLocation(BDLocation location);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
