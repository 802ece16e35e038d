package com.example.ZhongxingLib.api.common;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.example.ZhongxingLib.entity.CarInfo;

public class DeviceSearchApi {
    /**
     * The cars of the account customId whose name or SIM id holds the keyword.
     */
    public static void search(Context context, String customId, String keyword, DataCallback callback) {
        DataRequest.get(context, "SearchDevice", DataRequest.listOf(CarInfo.class), callback,
                "customId", customId, "keyword", keyword);
    }
}
