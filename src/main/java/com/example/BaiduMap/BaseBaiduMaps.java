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

    /**
     * Time to refresh: the refresh listener moves the map and asks for fresh data.
     */
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public interface OnLocationListener {
        void onLocation(BDLocation location);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
