package com.example.ZhongxingLib.api.beidoucar;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.example.ZhongxingLib.entity.beidoucar.InfoList;

public class InfoListApi {
    /**
     * The maintenance info of the car with this SIM id, as one InfoList.
     */
    public static void getInfoList(Context context, boolean showProgress, String sim, DataCallback callback) {
        DataRequest.get(context, "GetInfoList", DataRequest.listOf(InfoList.class), callback, "sim", sim);
    }
}
