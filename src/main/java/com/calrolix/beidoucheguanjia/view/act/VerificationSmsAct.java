/*
 * Uses AlarmInfoApi to have a code sent to the number this screen is handed, then submits that
 * number, the typed code and the forwarded type. Clicking the send button starts the countdown,
 * which keeps the button disabled until it ends, and sends the request. answerCallback builds the
 * handler for both requests and shows failures as a toast. Only a successful submit sets the OK
 * result and closes the screen; VerificationPhoneAct then relays that result onward.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.calrolix.ffb.desnutilslib.util.LogUtil;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.api.common.AlarmInfoApi;

import java.util.List;

/**
 * SMS code entry screen with a 60-second resend countdown on the send button. The code is sent to the
 * "phoneNum" it is handed; a right code stores that number as the alarm phone of the "type", and the
 * screen returns the type.
 */
public class VerificationSmsAct extends BaseAct implements View.OnClickListener {
    private Button okButton;
    private EditText codeInput;
    private Button sendCodeButton;
    private CountDownTimer countDownTimer;

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_verification_sms);
    }

    @Override
    public void initViews() {
        setActTitle(getString(R.string.str_sms_verification));
        codeInput = (EditText) findViewById(R.id.et_verification_sms);
        sendCodeButton = (Button) findViewById(R.id.btn_verification_code);
        okButton = (Button) findViewById(R.id.btn_ok);
        enableOnInput(codeInput, okButton);
        // The timer is only built here; the send button starts it.
        initCountDownTimer();

        // 设置回车事件
        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onStatusChanged(int statusCode) {

    }

    @Override
    public void bindListeners() {
        okButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    // 创建 60 秒倒计时，点击获取验证码时开始
    public void initCountDownTimer() {
        // 60000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinsished) {//倒计时进行
                // Disabled again on every tick, so the button cannot restart the countdown while
                // it runs.
                disableSendButton();
                // The remaining time is shown in whole seconds by integer division, so 59500 ms
                // shows as 59.
                sendCodeButton.setText("2131297361(" + millisUntilFinsished / 1000L + ")");
                sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_verification_code_btn));
                LogUtil.d("onTick", String.valueOf(millisUntilFinsished / 1000L) + "秒后重新获取");
            }

            public void disableSendButton() {
                sendCodeButton.setEnabled(false);
            }

            @Override public void onFinish() {//倒计时完成
                // When the countdown ends, the button is enabled again with the resend label and
                // the normal background.
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(R.string.str_repeat_send);
                sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_login_btn));
            }

        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verification_code:
                // The countdown starts before the request is sent and keeps running even if
                // sending fails.
                countDownTimer.start();
                // Passing false means a successful send changes nothing on screen; only a failure
                // shows a toast.
                AlarmInfoApi.sendVerificationCode(this, getIntent().getStringExtra("phoneNum"),
                        answerCallback(false));
                // Reads the code field. An empty trimmed code disables OK until a code is typed.
                String codeStr = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(codeStr)) {
                    okButton.setEnabled(false);
                }
                break;
            case R.id.btn_ok:
                // The code is sent trimmed, with the number and type taken from the intent.
                // Passing true lets a successful reply close this screen.
                AlarmInfoApi.setAlarmPhone(this, getIntent().getStringExtra("type"), getIntent().getStringExtra("phoneNum"),
                        codeInput.getText().toString().trim(), answerCallback(true));
                break;
        }
    }

    /**
     * Shows a failure's message. Once the number is stored, the screen returns the type and closes.
     */
    private ResponseCallback answerCallback(final boolean storesNumber) {
        return new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                ToastUtil.show(VerificationSmsAct.this, message);
            }

            @Override
            public void onSuccess(List data) {
                if (storesNumber) {
                    // The reply carries the "type" extra, which VerificationPhoneAct forwards and
                    // UserNotifyAlarmInfoAct uses to reload.
                    setResult(RESULT_OK, new Intent().putExtra("type", getIntent().getStringExtra("type")));
                    finish();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick touches the button after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
