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

    /**
     * Has the platform send a verification code to the phone number by SMS; an empty list on success.
     */
    public static void sendVerificationCode(Context context, String phoneNum, DataCallback callback) {
        DataRequest.get(context, "SendVerificationCode", DataRequest.listOf(Object.class), callback,
                "userName", UserManager.getUser(context).getUserName(), "phone", phoneNum);
    }

    /**
     * Checks the code sent to the phone number and stores the number as the notify type's alarm phone;
     * an empty list on success.
     */
    public static void setAlarmPhone(Context context, String type, String phoneNum, String code,
                                     DataCallback callback) {
        DataRequest.get(context, "SetAlarmPhone", DataRequest.listOf(Object.class), callback,
                "userName", UserManager.getUser(context).getUserName(), "type", type, "phone", phoneNum,
                "code", code);
    }
}
