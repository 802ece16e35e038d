/*
 * Sends a franchise application through the JoinIn service. The JoinIns fields, together with the
 * app id, map type and language, go out as query parameters.
 */
package com.example.ZhongxingLib.api.beidoucar;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.example.ZhongxingLib.entity.beidoucar.JoinIns;

public class JoinInsApi {
    /**
     * Applies for the shop to join as a franchisee; an empty list on success.
     */
    public static void joinIn(String appId, Context context, boolean showProgress, JoinIns joinIns, String mapType,
                              String language, DataCallback callback) {
        // The parameters are name, value pairs in order. Each value is passed through
        // String.valueOf and URL-encoded, so Lat and Lon go out as text and a null field goes out
        // as "null". The data elements are parsed as plain Object.
        DataRequest.get(context, "JoinIn", DataRequest.listOf(Object.class), callback, "appId", appId,
                "FranchiseeType", joinIns.getFranchiseeType(), "FranchiseeName", joinIns.getFranchiseeName(),
                "LinkNumber", joinIns.getLinkNumber(), "FranchiseeAddr", joinIns.getAddress(),
                "Lat", joinIns.getLat(), "Lon", joinIns.getLon(), "FacadePic", joinIns.getFacadePic(),
                "mapType", mapType, "language", language);
    }
}
