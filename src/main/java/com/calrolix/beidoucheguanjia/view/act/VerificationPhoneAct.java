/*
 * Sits between the alarm settings screen and VerificationSmsAct. It takes the number the user
 * types and passes it on with the forwarded "type" extra. When the SMS screen returns OK, it
 * relays that result to its own caller and closes.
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

/**
 * Phone number entry screen, showing the number it is handed ("tvPhoneNum"). OK hands a typed number
 * on to the SMS verification, and returns its result. Only the OK button gets a click listener.
 */
public class VerificationPhoneAct extends BaseAct implements View.OnClickListener {

    private Button okButton;
    private EditText phoneNumberInput;
    private CountDownTimer countDownTimer;

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_verification_phone);
    }

    @Override
    public void initViews() {
        setActTitle(getString(R.string.str_verification_phone_number));
        phoneNumberInput = (EditText) findViewById(R.id.et_verification_phone_number);
        okButton = (Button) findViewById(R.id.btn_ok);
        // The incoming number is only a hint, so the field starts empty and the user must type a
        // number before OK can send one.
        phoneNumberInput.setHint(getIntent().getStringExtra("tvPhoneNum"));
        enableOnInput(phoneNumberInput, okButton);

        // 设置回车事件
        phoneNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed, after hiding the keyboard. Other actions
                // return false and keep their default handling.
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A blank or whitespace-only number disables OK until the number is typed again.
            case R.id.btn_ok:
                String phoneNumStr = phoneNumberInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumStr)) {
                    okButton.setEnabled(false);
                } else {
                    Intent smsIntent = new Intent(this, VerificationSmsAct.class);
                    smsIntent.putExtra("phoneNum", phoneNumStr);
                    // The "type" received from the settings screen is passed through unchanged, so
                    // the SMS screen stores the number for that type.
                    smsIntent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivityForResult(smsIntent, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SMS screen returns the "type" once the number is stored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The SMS screen's intent, with its "type", is passed up unchanged. Any other result
            // leaves this screen open so the number can be edited.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 计时器在此页面中从未创建
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
