/*
 * Holds the logged-in account's credentials, app details and server-assigned service. It writes
 * itself to preferences through UserManager.saveUser both when it is built and on each update.
 * Since these are the only two places that change its fields, the stored copy always matches the
 * object after either call.
 */
package com.calrolix.ffb.desnnetlib.entity;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.manager.UserManager;

/**
 * The account that logs in. Creating one stores it as the current user.
 */
public class User extends BaseEntity {
    private String userId;
    private String userName;
    private String psw;
    private String appId;
    private String appVersion;
    private String mds;
    private String appChannel;
    private String loginType;
    private boolean savePsw;
    private boolean autoLogin;
    private String serviceName;
    private String serviceUrl;

    /**
     * serviceName and serviceUrl stay null here; only update sets them, after the server answers a
     * login.
     */
    public User(Context context, String userId, String userName, String psw, String appId, String appVersion,
                String mds, String appChannel, String loginType, boolean savePsw, boolean autoLogin) {
        this.userId = userId;
        this.userName = userName;
        this.psw = psw;
        this.appId = appId;
        this.appVersion = appVersion;
        this.mds = mds;
        this.appChannel = appChannel;
        this.loginType = loginType;
        this.savePsw = savePsw;
        this.autoLogin = autoLogin;
        // Saving comes after every assignment, so the stored JSON already holds all the values
        // just set. Gson writes the fields as they are, psw included.
        UserManager.saveUser(context, this);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPsw() {
        return psw;
    }

    public String getMds() {
        return mds;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Takes what the server answered for this account and stores it as the current user.
     */
    public void update(Context context, String userId, String mds, String loginType, String serviceName,
                       String serviceUrl) {
        // userName, psw, appId, appVersion, appChannel and the two flags keep their constructor
        // values. Only these five fields take the server's answer.
        this.userId = userId;
        this.mds = mds;
        this.loginType = loginType;
        this.serviceName = serviceName;
        this.serviceUrl = serviceUrl;
        // The saved JSON replaces the previous current user under the same preference key.
        UserManager.saveUser(context, this);
    }
}
