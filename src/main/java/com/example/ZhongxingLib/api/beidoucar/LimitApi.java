package com.example.ZhongxingLib.api.beidoucar;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;

public class LimitApi {
    /**
     * Sets the oil price (yuan per litre) the car's costs are counted with; an empty list on success.
     */
    public static void setLimit(Context context, boolean showProgress, String deviceId, String price,
                                DataCallback callback) {
        DataRequest.get(context, "SetOilPrice", DataRequest.listOf(Object.class), callback,
                "deviceId", deviceId, "price", price);
    }
}
