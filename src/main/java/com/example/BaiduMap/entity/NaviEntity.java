package com.example.BaiduMap.entity;

import android.content.Context;

/**
 * A drive to navigate, from a start to an end point.
 */
public class NaviEntity {
    public final Context context;
    public final double startLat;
    public final double startLng;
    public final double endLat;
    public final double endLng;

    public NaviEntity(Context context, double startLat, double startLng, double endLat, double endLng) {
        this.context = context;
        this.startLat = startLat;
        this.startLng = startLng;
        this.endLat = endLat;
        this.endLng = endLng;
    }
}
