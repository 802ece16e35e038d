/*
 * Loads unit prices for a named app from the server and turns them into PlatFormUtilizationFee
 * rows for the caller. The JSON response is checked for success, its data array is parsed by Gson
 * into ServicePrice objects, and only the first object's ServicePrice map is flattened, one fee
 * per map entry. Unlike the home top loader, parsing and the callback run directly in the
 * listener's onSuccess with no extra thread.
 */
package com.example.ZhongxingLib.unitprice;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.RequestHelper;
import com.calrolix.ffb.desnnetlib.net.ResponseCallback;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtil;
import com.example.ZhongxingLib.R;
import com.example.ZhongxingLib.entity.common.PlatFormUtilizationFee;
import com.example.ZhongxingLib.entity.common.ServicePrice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnitPriceService {

    public static void loadUnitPrices(Context context, String appName, final DataCallback callback) {
        // appName is inserted by String.format with no encoding; this path starts with a slash,
        // unlike the home top request.
        String url = String.format("/GetDateServices.asmx/GetDate?method=GetUnitPrices&appName=%s", appName);
        RequestHelper requestHelper = new RequestHelper(context);
        requestHelper.sendRequest(url, true, false, false, new ResponseCallback.Listener() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String msg) {
                callback.onFailure(reason, msg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    boolean success = obj.getBoolean("success");
                    if (success) {
                        JSONArray data = obj.getJSONArray("data");
                        List<PlatFormUtilizationFee> fees = new ArrayList<>();
                        List<ServicePrice> prices = parseServicePrices(data.toString());
                        // An empty or null parse result is not an error: the caller gets an empty
                        // fee list through onSuccess.
                        if (prices != null && prices.size() > 0) {
                            int index = 0;
                            // ServicePrice objects after the first are ignored. Ids follow map
                            // iteration order: a map with two entries yields fees with ids "0" and
                            // "1", each keeping its key as timeKey and its value as feeValue. A
                            // null map throws and ends as DATA_ERROR.
                            for (Map.Entry<String, String> entry : prices.get(0).ServicePrice.entrySet()) {
                                PlatFormUtilizationFee fee = new PlatFormUtilizationFee();
                                fee.platFormUtilizationFeeId = "" + index;
                                fee.timeKey = entry.getKey();
                                fee.feeValue = entry.getValue();
                                fees.add(fee);
                                index++;
                            }
                        }
                        // Called inside the try, so an exception from the caller's handler is
                        // caught below and reported as a DATA_ERROR failure as well.
                        callback.onSuccess(fees);
                    } else {
                        String errorCode = obj.getString("errorCode");
                        String errorTip = ErrorCodeUtil.getErrorMessage(context, errorCode);
                        if (TextUtils.isEmpty(errorTip)) {
                            errorTip = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                        }
                        // Goes through this listener's own onFailure, which forwards to callback.
                        onFailure(NetworkReasonEnums.RETURNFALSE, errorTip);
                    }
                } catch (Exception e) {
                    // Covers a missing success, data or errorCode key, malformed JSON and Gson
                    // failures alike.
                    onFailure(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
                    e.printStackTrace();
                }
            }
        });
    }

    private static List<ServicePrice> parseServicePrices(String json) {
        try {
            // The data array is parsed through a Collection type token; any Gson exception
            // propagates to the catch in onSuccess.
            return new Gson().fromJson(json, new TypeToken<Collection<ServicePrice>>() {
            }.getType());
        } catch (Exception e) {
            throw e;
        }
    }
}
