package com.calrolix.beidoucheguanjia.view;

import com.example.ZhongxingLib.entity.cloudsmarttrip.UserNotifyAlarmInfo;

public interface AlarmInfoView {
    void showAlarmInfo(UserNotifyAlarmInfo userNotifyAlarmInfo);

    /**
     * The master switch as the user set it, "true" or "false".
     */
    String getAllAlarmValue();

    /**
     * The low-battery switch as the user set it, "true" or "false".
     */
    String getLowerAlarmValue();

    void onLoadStart();

    void onLoadEnd();
}
