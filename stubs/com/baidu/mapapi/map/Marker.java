package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's marker (stubs/, not the real SDK): a position and an icon on a
 * BaiduMap, with the extra info its owner attaches.
 */
public class Marker {
    private final BaiduMap map;
    private final LatLng position;
    private final int icon;
    private Bundle extraInfo;

    Marker(BaiduMap map, LatLng position, int icon) {
        this.map = map;
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getIcon() {
        return icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void remove() {
        map.getMarkers().remove(this);
    }
}
