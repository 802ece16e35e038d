package com.example.ZhongxingLib.api.beidoucar;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.example.ZhongxingLib.entity.beidoucar.Route;

public class RouteApi {
    /**
     * The car's routes that begin between startTime and endTime (epoch ms), as one Route.
     */
    public static void getRoutes(Context context, String deviceId, String startTime, String endTime,
                                 DataCallback callback) {
        DataRequest.get(context, "GetRoutes", DataRequest.listOf(Route.class), callback,
                "deviceId", deviceId, "startTime", startTime, "endTime", endTime);
    }
}
