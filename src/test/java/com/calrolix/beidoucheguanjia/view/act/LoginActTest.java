/*
 * Tests LoginAct against the stub. submit builds a fresh activity, fills the name and password
 * fields and clicks login. The tests then check the toast, the stored user, the next started
 * activity, or the service-name popup. The stub is expected to accept "demo" with "123456" as user
 * u1, to refuse a wrong password and an unknown user, and to offer three services.
 */
package com.calrolix.beidoucheguanjia.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.ServerTest;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.ffb.desnnetlib.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActTest extends ServerTest {
    private LoginAct login;

    /**
     * Each call replaces login with a new activity, so later checks look only at the latest
     * screen.
     */
    private void submit(String userName, String password) {
        login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((TextView) login.findViewById(R.id.et_user_name)).setText(userName);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        // Empty fields are refused before any request, so the toast is already set without idling.
        submit("", "123456");
        assertEquals(context.getString(R.string.log_usernil), toast());
        submit("demo", "");
        assertEquals(context.getString(R.string.log_pwdnil), toast());
        assertNull(UserManager.getUser(context));
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensTheHomeScreen() {
        submit("demo", "123456");
        idleUntil(() -> login.isFinishing());
        assertEquals(MainMenuAct.class, startedClass(login));
        assertEquals("u1", UserManager.getUser(context).getUserId());
        // After this login the stored custom id equals the user id, u1.
        assertEquals("u1", AppConfig.getCustomId(context));

        // A new LoginAct is filled from what the successful login stored: name, password and
        // service name.
        LoginAct again = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals("demo", ((TextView) again.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("123456", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
        assertEquals("演示服务商", ((TextView) again.findViewById(R.id.tv_service_name)).getText().toString());
    }

    @Test
    public void refusedLoginsShowTheServersTextAndStay() {
        submit("demo", "654321");
        // The refusal arrives asynchronously, so the test waits for the toast before comparing its
        // text.
        idleUntil(() -> toast() != null);
        assertEquals(context.getString(R.string.error_password), toast());
        assertFalse(login.isFinishing());

        submit("nobody", "123456");
        // The test waits for this exact text because the previous submit's toast stays the latest
        // until the new one shows.
        idleUntil(() -> context.getString(R.string.error_user_not_exist).equals(toast()));
        assertNull(startedClass(login));
    }

    @Test
    public void serviceListLoadsOnceAndAPickFillsTheServiceName() {
        login = Robolectric.buildActivity(LoginAct.class).setup().get();
        TextView service = (TextView) login.findViewById(R.id.tv_service_name);
        service.performClick();
        PopupWindow popup = shadowOf(login.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        // The list is filled by a request, so the test waits for its count instead of reading it
        // at once.
        idleUntil(() -> list.getAdapter().getCount() == 3);

        shadowOf(list).performItemClick(1);
        assertEquals("城市车队服务商", service.getText().toString());
        assertFalse(popup.isShowing());

        // With the stub stopped, the second click must reuse the first load's list; an unchanged
        // count and no toast show that no failing request was made.
        server.stop();
        service.performClick();
        assertEquals(3, list.getAdapter().getCount());
        assertNull(toast());
    }
}
