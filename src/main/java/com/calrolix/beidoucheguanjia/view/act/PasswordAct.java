/*
 * Change-password screen that becomes a reset-password screen when the launching intent has
 * "reset" true, as SettingAct's second row sets. initViews reads the flag once and picks the
 * title. Each OK tap clears the previous error and calls either resetPassword() or
 * changePassword() on the PasswordPresenter. Results come back through showError, which writes the
 * message into errorText, or through onSuccess, which shows a toast and closes the screen.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.presenter.PasswordPresenter;
import com.calrolix.beidoucheguanjia.view.PasswordView;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;

/**
 * 修改密码, or 重置密码 when the intent's "reset" is true.
 */
public class PasswordAct extends BaseAct implements PasswordView, View.OnClickListener {
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private TextView errorText;
    private Button okButton;
    /**
     * Read once from the intent in initViews, defaulting to false when the extra is missing.
     * onClick chooses the presenter call by this flag.
     */
    private boolean reset;
    private PasswordPresenter passwordPresenter;

    @Override
    public void initViews() {
        setContentLayout(R.layout.act_password);
        getLeftTitleButton();
        reset = getIntent().getBooleanExtra("reset", false);
        if (reset) {
            // Without the flag, the title is left as it was.
            setActTitle(getString(R.string.str_reset_password));
        }
        oldPasswordInput = (EditText) findViewById(R.id.et_old_password);
        newPasswordInput = (EditText) findViewById(R.id.et_new_password);
        errorText = (TextView) findViewById(R.id.tv_error);
        okButton = (Button) findViewById(R.id.btn_ok);
        passwordPresenter = new PasswordPresenter(this, this);
    }

    @Override
    public void bindListeners() {
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cleared before the presenter runs, so an error from the last attempt disappears unless
        // showError sets a new one.
        errorText.setText("");
        if (reset) {
            passwordPresenter.resetPassword();
        } else {
            passwordPresenter.changePassword();
        }
    }

    @Override
    public String getOldPassword() {
        return oldPasswordInput.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return newPasswordInput.getText().toString();
    }

    @Override
    public void showError(String message) {
        errorText.setText(message);
    }

    @Override
    public void onSuccess() {
        ToastUtil.show(this, getString(R.string.set_sucess));
        // Closes the screen right after the toast and returns to the screen that opened it.
        finish();
    }
}
