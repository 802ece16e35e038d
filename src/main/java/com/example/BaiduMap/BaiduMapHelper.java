package com.example.BaiduMap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.BaiduMap.entity.NaviEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows cars on a Baidu map and hands the user's location fixes to the location listener while
 * the screen is resumed. Navigation and panorama open the Baidu map app.
 */
public class BaiduMapHelper extends BaseBaiduMaps {
    private LocationClient locationClient;
    private BaiduMap map;
    private float zoom;
    private final List<Marker> trackMarkers = new ArrayList<Marker>();

    public void init(Context context) {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (locationListener != null) {
                    locationListener.onLocation(location);
                }
            }
        });
    }

    /**
     * Display mode 0, the only one: markers drawn as they come.
     */
    public void setDisplayMode(int mode) {
    }

    public void bindMapView(MapView mapView, float zoom) {
        map = mapView.getMap();
        this.zoom = zoom;
    }

    /**
     * The screen the map belongs to; its lifecycle calls onResume, onPause and onDestroy here.
     */
    public void bindActivity(Activity activity) {
    }

    /**
     * The markers here take no clicks.
     */
    public void setMarkerClickable(boolean clickable) {
    }

    public void setTrafficEnabled(boolean enabled) {
        map.setTrafficEnabled(enabled);
    }

    public void setMapType(int mapType) {
        map.setMapType(mapType);
    }

    /**
     * Replaces the track's markers with one per point; with followCar the map centres on the last.
     */
    public void showTrackMarkers(List<MarkerDataEntity> points, int icon, boolean followCar) {
        for (Marker marker : trackMarkers) {
            marker.remove();
        }
        trackMarkers.clear();
        for (MarkerDataEntity point : points) {
            trackMarkers.add(map.addMarker(new LatLng(point.getLat(), point.getLng()), icon));
        }
        if (followCar && !points.isEmpty()) {
            moveTo(trackMarkers.get(trackMarkers.size() - 1).getPosition());
        }
    }

    /**
     * A marker for each point of a history, its values.
     */
    public void showHistory(HashMap history) {
        for (Object point : history.values()) {
            addMarker((MarkerDataEntity) point, false, 0);
        }
    }

    public void moveTo(LatLng latLng) {
        map.setCenter(latLng, zoom);
    }

    /**
     * center moves the map to the new marker.
     */
    public Marker addMarker(MarkerDataEntity entity, boolean center, int icon) {
        LatLng position = new LatLng(entity.getLat(), entity.getLng());
        if (center) {
            moveTo(position);
        }
        return map.addMarker(position, icon);
    }

    public void startNavi(NaviEntity navi) {
        navi.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + navi.startLat + "," + navi.startLng + "&destination=" + navi.endLat + "," + navi.endLng
                + "&mode=driving")));
    }

    public void openPanorama(Context context, double lat, double lng) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/streetscape?location=" + lat + "," + lng)));
    }

    public void onResume() {
        locationClient.start();
    }

    public void onPause() {
        locationClient.stop();
    }

    public void onDestroy() {
        locationClient.stop();
        map.clear();
    }
}
