/*
 * Lets the user switch alarm notifications of one kind on or off and set the phone number they go
 * to; the kind comes from the intent's "type" extra. AlarmInfoPresenter loads the settings and
 * hands them back through showAlarmInfo, which sets both toggles, the phone number text and the
 * adapter's list data. A toggle click stores its new state as a "true" or "false" string, readable
 * through getAllAlarmValue or getLowerAlarmValue. It then asks the presenter to apply switch 0 or
 * 1. Tapping the phone row opens VerificationPhoneAct, and an OK result reloads the settings.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppFlags;
import com.calrolix.beidoucheguanjia.presenter.AlarmInfoPresenter;
import com.calrolix.beidoucheguanjia.view.adapter.PushTipAdapter;
import com.calrolix.beidoucheguanjia.view.AlarmInfoView;
import com.calrolix.ffb.desnnetlib.manager.UserManager;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.example.ZhongxingLib.entity.cloudsmarttrip.UserNotifyAlarmInfo;

import java.util.HashMap;
import java.util.List;

public class UserNotifyAlarmInfoAct extends BaseActMotionFinish implements View.OnClickListener, AlarmInfoView {

    private ToggleButton allAlarmToggle,//总开关
                        lowerAlarmToggle;//低电量开关
    private RelativeLayout phoneNumLayout;//电话
    private View smsSubNotifyLayout;
    private TextView phoneNumView,//电话显示
                     chargeAlarmPhoneLabel,//接收报警电话号码
                     phoneNumTitleView,
                     chargeAlarmTipView;//提示信息
    /**
     * All three start empty. The two switch values stay empty until their toggle is clicked,
     * because showAlarmInfo sets the toggles but not these strings.
     */
    private String  notifyType = "",
                    allAlarmValue = "",//总开关标签
                    lowerAlarmValue = "";//低电量开关标签
    private ListView pushTipList;
    /**
     * Built in initViews with this screen as its view, and shared with the list adapter.
     */
    private AlarmInfoPresenter alarmPresenter;
    private PushTipAdapter pushTipAdapter;

    //设置总开关
    View.OnClickListener toggleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Switch index 0 is the master toggle and 1 the low-battery toggle; each is sent with
            // the current notifyType.
            int id = view.getId();
            if (id == R.id.tb_all_alarm) //总开关变化
            {
                // The value is stored before setAlarmSwitch, so getAllAlarmValue already gives the
                // new state if it is read during that call.
                if (allAlarmToggle.isChecked()) {//如果总开关开
                    allAlarmValue = "true";
                } else {//如果总开关关
                    allAlarmValue = "false";
                }
                alarmPresenter.setAlarmSwitch(0, notifyType);
            }

            if (id == R.id.tb_lower_alarm) //低电量报警开启/关闭
            {
                if (lowerAlarmToggle.isChecked()) {
                    lowerAlarmValue = "true";
                } else {
                    lowerAlarmValue = "false";
                }
                alarmPresenter.setAlarmSwitch(1, notifyType);
            }
        }
    };

    @Override
    public void showAlarmInfo(final UserNotifyAlarmInfo userNotifyAlarmInfo) {//获取推送的消息

        // Views are updated on the UI thread, so the presenter may call this from any thread.
        runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    // 显示开关状态
                    if (userNotifyAlarmInfo.IsOpen.equals("false")) {
                        // Only the exact string "false" turns a toggle off; any other value turns
                        // it on.
                        allAlarmToggle.setChecked(false);
                    } else {
                        allAlarmToggle.setChecked(true);
                    }

                    if (userNotifyAlarmInfo.IsLowerOpen.equals("false")) {
                        lowerAlarmToggle.setChecked(false);
                    } else {
                        lowerAlarmToggle.setChecked(true);
                    }

                    // Each accepted warning code becomes a key mapped to "0", and repeated codes
                    // collapse into one entry. The adapter receives this map together with the
                    // balance.
                    List<String> items = userNotifyAlarmInfo.AcceptWarns;

                    // 显示所有状态
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    for (String item : items) {
                        hashMap.put(item, "0");
                    }

                    // 显示电话
                    String phoneNumberStr = userNotifyAlarmInfo.TelephoneNumber;
                    // 显示手机
                    if (TextUtils.isEmpty(phoneNumberStr)) {
                        // A null or empty number shows the not-set text instead.
                        phoneNumView.setText(R.string.cent_no_set);
                    } else {
                        phoneNumView.setText(phoneNumberStr);
                    }

                    pushTipAdapter.setData(userNotifyAlarmInfo.Balance, hashMap);
                }
            });
    }

    @Override
    public String getAllAlarmValue() {
        return allAlarmValue;
    }

    @Override
    public String getLowerAlarmValue() {
        return lowerAlarmValue;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_user_notify_alarm_info);
    }

    @Override
    public void initViews() {
        setActTitle(getString(R.string.str_push_tip_settings)); //设置推送提示 Title
        // The type decides the title, the labels, the fee text and which settings the presenter
        // loads. It is also forwarded to the verification screens.
        notifyType = getIntent().getStringExtra("type");//获取消息类型
        alarmPresenter = new AlarmInfoPresenter(this, this);

        allAlarmToggle = (ToggleButton) findViewById(R.id.tb_all_alarm);
        lowerAlarmToggle = (ToggleButton) findViewById(R.id.tb_lower_alarm);
        chargeAlarmPhoneLabel = (TextView) findViewById(R.id.tv_charge_notify_alarm_phone);
        phoneNumLayout = (RelativeLayout) findViewById(R.id.rl_phone_num);
        smsSubNotifyLayout = findViewById(R.id.rl_sms_sub_notify);
        phoneNumTitleView = (TextView) findViewById(R.id.tv_phone_num_title);
        phoneNumView = (TextView) findViewById(R.id.tv_phone_num);//手机号码
        chargeAlarmTipView = (TextView) findViewById(R.id.tv_charge_notify_alarm_tip);//提示信息
        pushTipList = (ListView) findViewById(R.id.lv_push_tip);
        // With no stored user, the sub-notify row keeps the visibility set in its layout.
        User currUser = UserManager.getUser(this);
        if(currUser != null){
            //登录类型为 USER 时隐藏下级通知设置
            if(currUser.getLoginType().equals("USER")){
                smsSubNotifyLayout.setVisibility(View.GONE);
            } else {
                smsSubNotifyLayout.setVisibility(View.VISIBLE);
            }
        }

        // Only "telephone" and "message" change the title and texts; any other type keeps the
        // push-tip title set above.
        if (notifyType.equals("telephone")) { // 电话
            setActTitle(getString(R.string.str_info_setting_receive_notification_isOpenPhone));
            chargeAlarmPhoneLabel.setText(R.string.str_receive_phone_alarm_phone_num);
            // The fee text is the price with the money unit appended, placed into the format
            // string's placeholder.
            chargeAlarmTipView.setText(String.format(getString(R.string.str_phone_alarm_notify_setting),
                AppFlags.phoneAlarmPrice+getString(R.string.str_money_unit)));
        } else if (notifyType.equals("message")) { // 短信
            setActTitle(getString(R.string.str_info_setting_receive_notification_isverifyphone));
            chargeAlarmPhoneLabel.setText(R.string.str_sms_phone_alarm_phone_num);
            chargeAlarmTipView.setText(String.format(getString(R.string.str_sms_alarm_notify_setting),
                AppFlags.smsAlarmPrice+getString(R.string.str_money_unit)));
        }

        // Settings are requested before the adapter exists; both use the same notifyType.
        alarmPresenter.loadAlarmInfo(notifyType);

        pushTipAdapter = new PushTipAdapter(this, alarmPresenter, notifyType);
        pushTipList.setAdapter(pushTipAdapter);
    }

    @Override
    public void onLoadStart() {}

    @Override
    public void onLoadEnd() {}

    @Override
    public void onStatusChanged(int statusCode) {}

    @Override
    public void bindListeners() {
        allAlarmToggle.setOnClickListener(toggleClickListener);
        lowerAlarmToggle.setOnClickListener(toggleClickListener);
        phoneNumLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 0 matches the one in onClick. The reload uses the type returned by
      // VerificationPhoneAct, so the result intent must carry it.
      if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
          alarmPresenter.loadAlarmInfo(data.getStringExtra("type"));
      }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_phone_num) {
            Intent phoneIntent = new Intent(this, VerificationPhoneAct.class);
            // The shown text is passed on as it is, so it is the not-set text when no number is
            // stored. The phone screen uses it as a hint.
            phoneIntent.putExtra("tvPhoneNum", phoneNumView.getText().toString().trim());
            phoneIntent.putExtra("type", notifyType);
            // Request code 0 is the one onActivityResult checks.
            startActivityForResult(phoneIntent, 0);
        }
    }
}
