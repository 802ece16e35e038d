/*
 * Serializable holder of the account and device values a plug-in page works with, so it can be put
 * into an Intent or Bundle. The constructor fills serviceUrl, userName, psw, simId and mds.
 * userId, deviceUserName and productType stay null until assigned directly.
 */
package com.calrolix.dynamicload.entity;

import java.io.Serializable;

/**
 * The account and device a loaded plug-in page works for.
 */
public class UserInfo implements Serializable {
    public String serviceUrl;
    public String userName;
    public String psw;
    public String simId;
    public String mds;
    public String userId;
    public String deviceUserName;
    public String productType;

    public UserInfo(String serviceUrl, String userName, String psw, String simId, String mds) {
        this.serviceUrl = serviceUrl;
        this.userName = userName;
        this.psw = psw;
        this.simId = simId;
        this.mds = mds;
    }
}
