package com.example.ZhongxingLib.api.common;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;

public class EnterpriseListApi {
    /**
     * The names of the services (enterprises) an account can log in to.
     */
    public static void getEnterpriseList(Context context, DataCallback callback) {
        DataRequest.get(context, "GetEnterpriseList", DataRequest.listOf(String.class), callback);
    }
}
