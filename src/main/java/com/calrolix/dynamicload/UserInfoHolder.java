package com.calrolix.dynamicload;

import com.calrolix.dynamicload.entity.UserInfo;

public class UserInfoHolder {
    /**
     * The account and device the next plug-in page opens for.
     */
    public static UserInfo userInfo;
}
