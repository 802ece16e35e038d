/*
 * Robolectric tests of the screens reached from the settings list: phone and SMS alarm settings,
 * changing the alarm phone through an SMS code, changing and resetting the password, and the
 * franchisee join form. openSetting() taps a row of a fresh SettingAct, checks which screen it
 * starts and builds that screen from the same intent, so any extras reach it. The server's JSON
 * data is read back through alarms() and server.data() to prove each change was stored.
 */
package com.calrolix.beidoucheguanjia.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.ServerTest;
import com.calrolix.beidoucheguanjia.config.AppFlags;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.login.LoginRequest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SettingsTest extends ServerTest {

    /**
     * Picks an entry of the settings screen and opens the screen it starts.
     */
    private <T extends android.app.Activity> T openSetting(int item, Class<T> type) {
        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        shadowOf((ListView) settings.findViewById(R.id.lv_list)).performItemClick(item);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing the recorded intent keeps the extras the settings row sent, such as which alarm
        // type to show.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean checked(View view) {
        return ((CompoundButton) view).isChecked();
    }

    private static View rowToggle(ListView rows, int position) {
        // Each call builds a new row view from the adapter, so a toggle read after a click shows
        // the state the adapter now holds.
        return rows.getAdapter().getView(position, null, rows).findViewById(R.id.tb_push_tip);
    }

    private JsonObject alarms(String userName, String type) {
        return server.data().getAsJsonObject("users").getAsJsonObject(userName).getAsJsonObject("alarms")
                .getAsJsonObject(type);
    }

    @Test
    public void phoneAlarmSettingsShowAndSaveTheirSwitches() {
        login("demo");
        // Row 2 opens the phone alarm settings, row 3 the SMS ones, row 0 the password change, row
        // 1 the reset and row 4 the franchisee form.
        UserNotifyAlarmInfoAct alarm = openSetting(2, UserNotifyAlarmInfoAct.class);
        ListView rows = (ListView) alarm.findViewById(R.id.lv_push_tip);
        idleUntil(() -> rows.getAdapter().getCount() == 9);
        assertEquals("电话报警设置", text(alarm, R.id.tv_title));
        assertEquals("电话报警每次收费0.10元", text(alarm, R.id.tv_charge_notify_alarm_tip));
        assertEquals("未设置", text(alarm, R.id.tv_phone_num));
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.rl_sms_sub_notify).getVisibility());
        assertTrue(checked(alarm.findViewById(R.id.tb_all_alarm)));
        assertFalse(checked(alarm.findViewById(R.id.tb_lower_alarm)));
        assertEquals("SOS报警", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.tv_push_tip_name)).getText().toString());
        assertTrue(checked(rowToggle(rows, 1)));
        assertFalse(checked(rowToggle(rows, 2)));

        alarm.findViewById(R.id.tb_all_alarm).performClick();
        // Turning off the master switch is stored as IsOpen "false" on the server.
        idleUntil(() -> alarms("demo", "telephone").get("IsOpen").getAsString().equals("false"));
        alarm.findViewById(R.id.tb_lower_alarm).performClick();
        rowToggle(rows, 2).performClick();
        // After the low-power switch and row 2 are turned on, the server holds three accepted
        // alarm types.
        idleUntil(() -> alarms("demo", "telephone").getAsJsonArray("AcceptWarns").size() == 3);

        // A fresh screen reloads from the server and shows all three changes.
        UserNotifyAlarmInfoAct reloaded = openSetting(2, UserNotifyAlarmInfoAct.class);
        ListView reloadedRows = (ListView) reloaded.findViewById(R.id.lv_push_tip);
        idleUntil(() -> reloadedRows.getAdapter().getCount() == 9);
        assertFalse(checked(reloaded.findViewById(R.id.tb_all_alarm)));
        assertTrue(checked(reloaded.findViewById(R.id.tb_lower_alarm)));
        assertTrue(checked(rowToggle(reloadedRows, 2)));
    }

    @Test
    public void smsAlarmSettingsHaveTheirOwnTitleHideSubNotifyForAUserLoginAndMayAcceptNoAlarm() {
        login("fleet");
        UserNotifyAlarmInfoAct alarm = openSetting(3, UserNotifyAlarmInfoAct.class);
        assertEquals("短信报警设置", text(alarm, R.id.tv_title));
        assertEquals("短信报警每条收费" + AppFlags.smsAlarmPrice + "元", text(alarm, R.id.tv_charge_notify_alarm_tip));
        // For the fleet user the sub-notify row is hidden, and the charge text uses the configured
        // SMS price.
        assertEquals(View.GONE, alarm.findViewById(R.id.rl_sms_sub_notify).getVisibility());

        ListView rows = (ListView) alarm.findViewById(R.id.lv_push_tip);
        idleUntil(() -> rows.getAdapter().getCount() == 9);
        // Every row that is on is turned off, and an empty accepted list is still stored.
        for (int i = 0; i < 9; i++) {
            if (checked(rowToggle(rows, i))) {
                rowToggle(rows, i).performClick();
            }
        }
        idleUntil(() -> alarms("fleet", "message").getAsJsonArray("AcceptWarns").size() == 0);
    }

    @Test
    public void theAlarmPhoneIsChangedThroughAnSmsCode() {
        login("demo");
        UserNotifyAlarmInfoAct alarm = openSetting(2, UserNotifyAlarmInfoAct.class);
        idleUntil(() -> text(alarm, R.id.tv_phone_num).equals("未设置"));
        alarm.findViewById(R.id.rl_phone_num).performClick();
        Intent phoneRequest = shadowOf(alarm).getNextStartedActivity();
        VerificationPhoneAct phone = Robolectric.buildActivity(VerificationPhoneAct.class, phoneRequest).setup().get();
        TextView number = (TextView) phone.findViewById(R.id.et_verification_phone_number);
        assertEquals("未设置", number.getHint().toString());
        View phoneOk = phone.findViewById(R.id.btn_ok);
        phoneOk.performClick();
        // With no number entered, the button is disabled and starts nothing; typing a number
        // enables it.
        assertFalse(phoneOk.isEnabled());
        assertNull(shadowOf(phone).getNextStartedActivity());
        number.setText("13912345678");
        assertTrue(phoneOk.isEnabled());
        phoneOk.performClick();
        Intent smsRequest = shadowOf(phone).getNextStartedActivity();
        VerificationSmsAct sms = Robolectric.buildActivity(VerificationSmsAct.class, smsRequest).setup().get();

        Button send = (Button) sms.findViewById(R.id.btn_verification_code);
        View smsOk = sms.findViewById(R.id.btn_ok);
        send.performClick();
        // Two seconds after sending, the send button is disabled and shows its countdown text
        // instead of its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().startsWith("2131297361(5"));
        assertFalse(smsOk.isEnabled());
        JsonObject codes = server.data().getAsJsonObject("smsCodes");
        idleUntil(() -> codes.has("13912345678"));
        String code = codes.get("13912345678").getAsString();
        TextView codeInput = (TextView) sms.findViewById(R.id.et_verification_sms);
        // A wrong code (the real one with "0" appended) still enables OK, but the server refuses
        // it with an error toast and the number stays empty.
        codeInput.setText(code + "0");
        assertTrue(smsOk.isEnabled());
        smsOk.performClick();
        idleUntil(() -> context.getString(R.string.error_verification_code).equals(toast()));
        assertEquals("", alarms("demo", "telephone").get("TelephoneNumber").getAsString());
        // After 60 s the send button is enabled again and offers to resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals(sms.getString(R.string.str_repeat_send), send.getText().toString());

        codeInput.setText(code);
        smsOk.performClick();
        idleUntil(sms::isFinishing);
        // Robolectric does not pass results between separately built activities, so each result is
        // handed back by hand, first to the phone screen and then to the alarm screen.
        shadowOf(phone).receiveResult(smsRequest, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        assertTrue(phone.isFinishing());
        shadowOf(alarm).receiveResult(phoneRequest, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        idleUntil(() -> text(alarm, R.id.tv_phone_num).equals("13912345678"));
    }

    @Test
    public void passwordChangesOnTheServerAndTheNewOneLogsIn() {
        login("demo");
        PasswordAct change = openSetting(0, PasswordAct.class);
        // A wrong old password gives the error_password toast; an unchanged new password shows
        // repeatPassword in the error text.
        submitPassword(change, "000000", "654321");
        idleUntil(() -> context.getString(R.string.error_password).equals(toast()));
        submitPassword(change, "123456", "123456");
        idleUntil(() -> text(change, R.id.tv_error).equals(context.getString(R.string.repeatPassword)));
        submitPassword(change, "123456", "654321");
        idleUntil(change::isFinishing);

        // A new User with the new password is built before LoginRequest runs; the re-login returns
        // one entry in datas.
        new User(context, "-1", "demo", "654321", AppFlags.appId, AppFlags.appVersion, "init", AppFlags.appChannel,
                "ENTERPRISE", true, true);
        Result relogin = new Result();
        LoginRequest.login(context, relogin);
        assertEquals(1, relogin.await().datas.size());

        // Row 1 opens the same activity with the reset title, and the reset is stored as the
        // user's password.
        PasswordAct reset = openSetting(1, PasswordAct.class);
        assertEquals("重置密码", text(reset, R.id.tv_title));
        submitPassword(reset, "654321", "111111");
        idleUntil(reset::isFinishing);
        assertEquals("111111", server.data().getAsJsonObject("users").getAsJsonObject("demo")
                .get("password").getAsString());
    }

    private static void submitPassword(PasswordAct act, String oldPassword, String newPassword) {
        ((TextView) act.findViewById(R.id.et_old_password)).setText(oldPassword);
        ((TextView) act.findViewById(R.id.et_new_password)).setText(newPassword);
        act.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void franchiseeJoinChecksTheFormAndStoresAFullOneAtThePhonesPosition() {
        login("demo");
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FranchiseeJoinAct join = openSetting(4, FranchiseeJoinAct.class);
        // Each step fills one more field and expects the toast for the first missing or wrong one.
        // The last step's "12345" fails the phone format check.
        String[][] steps = {{"", "", ""}, {"汽车美容店", "", ""}, {"汽车美容店", "星光车饰", ""},
                {"汽车美容店", "星光车饰", "12345"}};
        int[] toasts = {R.string.choose_join_in_type, R.string.input_shop_name, R.string.reg_tel,
                R.string.reg_phoneformat};
        for (int i = 0; i < steps.length; i++) {
            ((TextView) join.findViewById(R.id.tv_service_type)).setText(steps[i][0]);
            ((TextView) join.findViewById(R.id.et_shop_name)).setText(steps[i][1]);
            ((TextView) join.findViewById(R.id.et_link_number)).setText(steps[i][2]);
            join.findViewById(R.id.btn_submit).performClick();
            assertEquals(context.getString(toasts[i]), toast());
        }

        join.findViewById(R.id.tv_service_type).performClick();
        PopupWindow popup = shadowOf(join.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView();
        assertEquals(3, types.getAdapter().getCount());
        // Choosing the first of the three types sets 4S店, with the shop name from the earlier
        // steps still in place. Nothing has been submitted yet.
        shadowOf(types).performItemClick(0);
        assertEquals("4S店", text(join, R.id.tv_service_type));
        assertEquals(0, server.data().getAsJsonArray("joins").size());

        ((TextView) join.findViewById(R.id.et_link_number)).setText("13912345678");
        // The phone's fix supplies the latitude and longitude that are stored with the join.
        fix(22.54, 114.05);
        join.findViewById(R.id.btn_submit).performClick();
        idleUntil(join::isFinishing);
        assertEquals(context.getString(R.string.add_franchisee_success), toast());
        JsonObject stored = server.data().getAsJsonArray("joins").get(0).getAsJsonObject();
        assertEquals("星光车饰", stored.get("FranchiseeName").getAsString());
        assertEquals("4S店", stored.get("FranchiseeType").getAsString());
        assertEquals("22.54", stored.get("Lat").getAsString());
        assertEquals("114.05", stored.get("Lon").getAsString());
    }
}
