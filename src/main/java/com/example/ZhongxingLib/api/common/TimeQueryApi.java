package com.example.ZhongxingLib.api.common;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.example.ZhongxingLib.entity.Mileage;

public class TimeQueryApi {
    /**
     * Each car's mileage of the account customId on the day of date (yyyy-M-d, a time may follow).
     */
    public static void query(Context context, String customId, String date, DataCallback callback) {
        DataRequest.get(context, "GetMileage", DataRequest.listOf(Mileage.class), callback,
                "customId", customId, "date", date);
    }
}
