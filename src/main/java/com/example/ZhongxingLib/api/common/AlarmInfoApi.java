package com.example.ZhongxingLib.api.common;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.calrolix.ffb.desnnetlib.manager.UserManager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.UserNotifyAlarmInfo;

public class AlarmInfoApi {
    /**
     * The logged-in user's alarm notification settings for the notify type.
     */
    public static void getAlarmInfo(Context context, String type, DataCallback callback) {
        DataRequest.get(context, "GetUserNotifyAlarm", DataRequest.listOf(UserNotifyAlarmInfo.class), callback,
                "userName", UserManager.getUser(context).getUserName(), "type", type);
    }

    /**
     * Stores the switches and accepted alarms of the settings; an empty list on success.
     */
    public static void setAlarmInfo(Context context, String type, UserNotifyAlarmInfo info, DataCallback callback) {
        DataRequest.get(context, "SetUserNotifyAlarm", DataRequest.listOf(Object.class), callback,
                "userName", UserManager.getUser(context).getUserName(), "type", type, "isOpen", info.IsOpen,
                "isLowerOpen", info.IsLowerOpen, "acceptWarns", TextUtils.join(",", info.AcceptWarns));
    }
}
