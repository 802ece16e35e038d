/*
 * A login screen whose fields are filled through setters and read back through getters;
 * onLoginSuccess receives the user.
 */
package com.calrolix.beidoucheguanjia.view;

import com.calrolix.ffb.desnnetlib.entity.User;

public interface LoginView {
    void setUserName(String userName);

    void setPassword(String password);

    void setServiceName(String serviceName);

    String getUserName();

    String getPassword();

    void onLoginSuccess(User user);
}
