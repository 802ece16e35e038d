package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map (stubs/, not the real SDK): it keeps the markers, the
 * centre and zoom, the map type and the traffic layer, and draws nothing.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    private final List<Marker> markers = new ArrayList<Marker>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private LatLng center;
    private float zoom;

    public Marker addMarker(LatLng position, int icon) {
        Marker marker = new Marker(this, position, icon);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void clear() {
        markers.clear();
    }

    public void setCenter(LatLng center, float zoom) {
        this.center = center;
        this.zoom = zoom;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }
}
