/*
 * Loads one notify type's alarm settings into info and shows them on the view, and each later
 * change edits that same object before sending it back. loadAlarmInfo must succeed before
 * setAlarmSwitch or setAcceptWarn is called, since both write into info, which is null until the
 * first load arrives.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.view.AlarmInfoView;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.example.ZhongxingLib.api.common.AlarmInfoApi;
import com.example.ZhongxingLib.entity.cloudsmarttrip.UserNotifyAlarmInfo;

import java.util.List;

/**
 * The account's alarm notification settings of one notify type. A change is saved on the server
 * with the rest of the loaded settings.
 */
public class AlarmInfoPresenter extends BasePresenter {
    private final Context context;
    private final AlarmInfoView view;
    /**
     * Set by each successful load; a later load replaces it, dropping any earlier edits.
     */
    private UserNotifyAlarmInfo info;

    public AlarmInfoPresenter(Context context, AlarmInfoView view) {
        this.context = context;
        this.view = view;
    }

    public void loadAlarmInfo(String type) {
        view.onLoadStart();
        AlarmInfoApi.getAlarmInfo(context, type, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                view.onLoadEnd();
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List data) {
                view.onLoadEnd();
                // Only the first element is used; an empty list would throw here.
                info = (UserNotifyAlarmInfo) data.get(0);
                view.showAlarmInfo(info);
            }
        });
    }

    /**
     * Saves the view's master switch (index 0) or low-battery switch (index 1).
     */
    public void setAlarmSwitch(int index, String type) {
        // Any index other than 0 is treated as the low-battery switch.
        if (index == 0) {
            info.IsOpen = view.getAllAlarmValue();
        } else {
            info.IsLowerOpen = view.getLowerAlarmValue();
        }
        save(type);
    }

    /**
     * Turns the notification of one alarm code on or off.
     */
    public void setAcceptWarn(String type, String code, boolean accept) {
        // Removing first and adding back only when accepted means turning on a code that is
        // already accepted leaves one entry, not two.
        info.AcceptWarns.remove(code);
        if (accept) {
            info.AcceptWarns.add(code);
        }
        save(type);
    }

    /**
     * Both outcomes only show a toast; on failure info keeps the local edit, so the next save
     * sends it again.
     */
    private void save(String type) {
        AlarmInfoApi.setAlarmInfo(context, type, info, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List data) {
                showMessage(context, context.getString(R.string.set_sucess));
            }
        });
    }
}
