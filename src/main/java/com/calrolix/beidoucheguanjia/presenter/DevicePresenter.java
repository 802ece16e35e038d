/*
 * Passes each keyword with the logged-in custom id to the device search, showing loading first and
 * hiding it on either outcome before the results or the error message.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;

import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.view.SearchCallback;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.example.ZhongxingLib.api.common.DeviceSearchApi;

import java.util.List;

/**
 * Searches the account's cars by name or SIM id.
 */
public class DevicePresenter extends BasePresenter {
    private final Context context;
    private final SearchCallback callback;

    public DevicePresenter(Context context, SearchCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void search(String keyword) {
        callback.showLoading();
        // The custom id is read on each call and is empty when no user id has been saved.
        DeviceSearchApi.search(context, AppConfig.getCustomId(context), keyword, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                callback.hideLoading();
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List data) {
                callback.hideLoading();
                // The whole result list goes to onResult, not only its first element.
                callback.onResult(data);
            }
        });
    }
}
