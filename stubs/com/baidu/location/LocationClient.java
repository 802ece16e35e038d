package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Baidu location SDK's client (stubs/, not the real SDK): it hands on the GPS fixes
 * of Android's LocationManager, once a second at most, while started. Without the location
 * permission it gets none.
 */
public class LocationClient {
    private final LocationManager locationManager;
    private BDLocationListener listener;
    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude()));
            }
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsListener,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.w("LocationClient", "no location permission", e);
        }
    }

    public void stop() {
        locationManager.removeUpdates(gpsListener);
    }
}
