/*
 * Gives every presenter a toast helper and the shared call that sends the chosen car's oil price
 * to the platform as its limit value and refreshes the menu view on success.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.view.MainMenuView;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.api.beidoucar.LimitApi;

import java.util.List;

public abstract class BasePresenter {
    public void showMessage(Context context, String message) {
        ToastUtil.show(context, message);
    }

    /**
     * Sets the chosen car's limit (its oil price) and refreshes the view once the platform has it.
     */
    void setLimit(final Context context, final MainMenuView view, double value) {
        // The device id is read at call time and is "0" when no car is chosen; the request is sent
        // anyway.
        String deviceId = AppConfig.getDeviceId(context);
        // The value goes out as text by string concatenation: 7.5 becomes "7.5" and 8 becomes
        // "8.0".
        LimitApi.setLimit(context, false, deviceId, "" + value, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List data) {
                // The view refreshes before the success toast is shown.
                view.onRefresh();
                showMessage(context, context.getString(R.string.set_sucess));
            }
        });
    }
}
