/*
 * Requests GetTracking with the device id and map type, and has DataRequest parse the reply as a
 * list of CarInfo before handing it to the callback.
 */
package com.example.ZhongxingLib.api.beidoucar;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.example.ZhongxingLib.entity.CarInfo;

public class TrackApi {
    /**
     * The car's newest position, as one CarInfo.
     */
    public static void getTracking(Context context, String deviceId, String mapType, DataCallback callback) {
        DataRequest.get(context, "GetTracking", DataRequest.listOf(CarInfo.class), callback,
                "deviceId", deviceId, "mapType", mapType);
    }
}
