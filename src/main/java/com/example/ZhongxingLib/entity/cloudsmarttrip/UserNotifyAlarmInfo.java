package com.example.ZhongxingLib.entity.cloudsmarttrip;

import java.io.Serializable;
import java.util.List;

/**
 * An account's alarm notification settings for one notify type (telephone or message). The
 * switches are "true" or "false"; AcceptWarns holds the alarm codes that are notified.
 */
public class UserNotifyAlarmInfo implements Serializable {
    public String IsOpen;
    public String IsLowerOpen;
    public String TelephoneNumber;
    public String Balance;
    public List<String> AcceptWarns;
}
