/*
 * Login screen that forwards taps to a LoginPresenter: the login button calls login(), and the
 * service name opens its popup. onCreateAct sets the layout, which has to happen before initViews
 * looks up views in it, and bindListeners then attaches this activity as the click listener. The
 * LoginView setters write into the fields, the getters read back their current text, and a
 * successful login opens MainMenuAct.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.presenter.LoginPresenter;
import com.calrolix.beidoucheguanjia.view.LoginView;
import com.calrolix.ffb.desnnetlib.entity.User;

/**
 * 登录. A tap on the service name opens the list of services.
 */
public class LoginAct extends BaseAct implements LoginView, View.OnClickListener {
    private EditText userNameInput;
    private EditText passwordInput;
    private TextView serviceNameText;
    private Button loginButton;
    private LoginPresenter loginPresenter;

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        // Sets the layout first, because the findViewById calls in initViews find views only once
        // this has run.
        setContentLayout(R.layout.act_login);
    }

    @Override
    public void initViews() {
        setActTitle(getString(R.string.str_login));
        userNameInput = (EditText) findViewById(R.id.et_user_name);
        passwordInput = (EditText) findViewById(R.id.et_password);
        serviceNameText = (TextView) findViewById(R.id.tv_service_name);
        loginButton = (Button) findViewById(R.id.btn_login);
        // The presenter gets this activity both as its context and as its LoginView.
        loginPresenter = new LoginPresenter(this, this);
    }

    @Override
    public void bindListeners() {
        loginButton.setOnClickListener(this);
        serviceNameText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the login button comes from serviceNameText, the only other view
        // given this listener.
        if (v == loginButton) {
            loginPresenter.login();
        } else {
            loginPresenter.showPopup(v);
        }
    }

    @Override
    public void setUserName(String userName) {
        userNameInput.setText(userName);
    }

    @Override
    public void setPassword(String password) {
        passwordInput.setText(password);
    }

    @Override
    public void setServiceName(String serviceName) {
        serviceNameText.setText(serviceName);
    }

    @Override
    public String getUserName() {
        return userNameInput.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public void onLoginSuccess(User user) {
        startActivity(new Intent(this, MainMenuAct.class));
        // finish() removes the login screen from the back stack, so pressing Back in MainMenuAct
        // does not return here.
        finish();
    }
}
