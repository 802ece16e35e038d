package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (stubs/, not the real SDK).
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
