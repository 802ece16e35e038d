/*
 * Fetches the car's dashboard through the GetHomeData service, with deviceId as the only query
 * parameter. The answer's data array is parsed into a list of HomeData.
 */
package com.example.ZhongxingLib.api.beidoucar;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.example.ZhongxingLib.entity.beidoucar.HomeData;

public class HomeDataApi {
    /**
     * The dashboard of the car, as one HomeData.
     */
    public static void getHomeData(Context context, String deviceId, DataCallback callback) {
        DataRequest.get(context, "GetHomeData", DataRequest.listOf(HomeData.class), callback, "deviceId", deviceId);
    }
}
