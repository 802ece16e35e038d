package com.example.ZhongxingLib.api.common;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;

public class DeviceListApi {
    /**
     * The cars of the account customId, as one DeviceListByCustomId, with positions for the map type.
     */
    public static void getDeviceList(Context context, String customId, String mapType, boolean refresh,
                                     DataCallback callback) {
        DataRequest.get(context, "GetDeviceList", DataRequest.listOf(DeviceListByCustomId.class), callback,
                "customId", customId, "mapType", mapType);
    }
}
