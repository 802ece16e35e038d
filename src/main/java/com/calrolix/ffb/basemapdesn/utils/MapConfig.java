package com.calrolix.ffb.basemapdesn.utils;

public class MapConfig {
    public static final String mapTypeBaidu = "BAIDU";
    public static final String mapTypeGoogleJs = "GOOGLEJS";
    /**
     * The map the map screens open with.
     */
    public static String currentMapType = mapTypeBaidu;
}
