package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's map view (stubs/, not the real SDK): a plain view that holds its
 * BaiduMap.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8F5E9);
    }

    public BaiduMap getMap() {
        return map;
    }
}
