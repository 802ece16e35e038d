/*
 * Drives the app's first screens and prints what they show. It builds LoginAct, types the demo
 * user's name and password, clicks login and waits until an activity start is queued. It then
 * builds MainMenuAct from that same intent and waits for the route total to fill. print dumps each
 * screen's visible texts to standard output, and no assertion is made.
 */
package com.calrolix.beidoucheguanjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.view.act.LoginAct;
import com.calrolix.beidoucheguanjia.view.act.MainMenuAct;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the launcher screen under Robolectric with the platform stub, a login as the demo
 * user, and the texts of the screens it shows. Run with mvn test -Dtest=AppStart.
 */
public class AppStart extends ServerTest {
    @Test
    public void start() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        print(login);
        ((TextView) login.findViewById(R.id.et_user_name)).setText("demo");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Peeking leaves the intent queued, so getNextStartedActivity on the next line can still
        // take it.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        MainMenuAct home = Robolectric.buildActivity(MainMenuAct.class, next).setup().get();
        // Waits until tv_obd_total_route holds text, so the dump below is taken after that field
        // has been filled.
        idleUntil(() -> ((TextView) home.findViewById(R.id.tv_obd_total_route)).length() > 0);
        print(home);
    }

    static void print(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so GONE or INVISIBLE
        // groups add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
