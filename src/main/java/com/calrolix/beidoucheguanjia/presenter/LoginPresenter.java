/*
 * Prefills the login form from the stored user, lets the user pick a service from the inherited
 * enterprise popup, and runs the login request. login checks that name and password are present,
 * builds a User from the input and app flags, and calls LoginRequest. On success the returned
 * user's id is saved to AppConfig before the view is told.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;
import android.widget.Toast;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.config.AppFlags;
import com.calrolix.beidoucheguanjia.view.LoginView;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.calrolix.ffb.desnnetlib.net.login.LoginRequest;
import com.calrolix.ffb.desnnetlib.manager.UserManager;

import java.util.List;

public class LoginPresenter extends PopupListPresenter {
    private final Context context;
    private LoginView view;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;
        User user = UserManager.getUser(context);
        // With no stored user, the fields keep whatever the view put there.
        if (user != null) {
            view.setUserName(user.getUserName());
            view.setPassword(user.getPsw());
            view.setServiceName(user.getServiceName());
        }
    }

    @Override
    Context getContext() {
        return context;
    }

    @Override
    void onItemPicked(String name) {
        // The picked enterprise name becomes the service name in the form.
        view.setServiceName(name);
    }

    public void login() {
        // Only the first empty field is reported, user name before password.
        if (view.getUserName().isEmpty()) {
            Toast.makeText(context, context.getText(R.string.log_usernil), Toast.LENGTH_LONG).show();
        } else if (view.getPassword().isEmpty()) {
            Toast.makeText(context, context.getText(R.string.log_pwdnil), Toast.LENGTH_LONG).show();
        } else {
            new User(context, "-1", view.getUserName(), view.getPassword(), AppFlags.appId,
                    AppFlags.appVersion, "init", AppFlags.appChannel, "ENTERPRISE", true, true);
            LoginRequest.login(context, new ResponseCallback() {
                @Override
                public void onFailure(NetworkReasonEnums reason, String message) {
                    showMessage(context, message);
                }

                @Override
                public void onSuccess(List users) {
                    // Only the first returned user is used; its id is saved before the view
                    // reacts.
                    User user = (User) users.get(0);
                    AppConfig.saveUserId(context, user.getUserId());
                    view.onLoginSuccess(user);
                }
            });

        }
    }
}
