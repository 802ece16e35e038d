/*
 * Base for Robolectric tests that talk to a local platform stub. Before each test it starts
 * PlatformServer on port 0 and stores the stub's URL under RequestHelper.SERVER_URL_KEY. After
 * each test it stops the stub and destroys the ImageLoader. Subclasses use the helpers to log in,
 * choose a car, feed GPS fixes, click dialogs and read toasts. They wait for replies with
 * idleUntil, which runs the main looper until a condition holds or fails after ten seconds.
 */
package com.calrolix.beidoucheguanjia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.config.AppFlags;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.manager.UserManager;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.RequestHelper;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.calrolix.ffb.desnnetlib.net.login.LoginRequest;
import com.calrolix.ffb.desnutilslib.prefs.PreferenceHelper;
import com.example.ZhongxingLib.city.CityDataLoader;
import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.PlatformServer;

/**
 * Starts the platform stub on a free port and points the app's server setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected PlatformServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and url() reports the one taken, so no fixed
        // port has to be free.
        server = PlatformServer.start(0);
        // The setting is written before the test body creates any activity or request, so requests
        // made during the test find the stub's address.
        PreferenceHelper.getInstance(context).putString(RequestHelper.SERVER_URL_KEY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // ImageLoader is a singleton, so destroying it keeps its state from carrying over into the
        // next test.
        ImageLoader.getInstance().destroy();
    }

    /**
     * Logs the stub's user in as LoginPresenter does.
     */
    protected void login(String userName) {
        new User(context, "-1", userName, "123456", AppFlags.appId, AppFlags.appVersion, "init", AppFlags.appChannel,
                "ENTERPRISE", true, true);
        LoginRequest.login(context, new Result());
        // Waits until the stored user id differs from the placeholder "-1" given above; if it
        // never changes, idleUntil fails with "timed out" after ten seconds.
        idleUntil(() -> !"-1".equals(UserManager.getUser(context).getUserId()));
        AppConfig.saveUserId(context, UserManager.getUser(context).getUserId());
    }

    /**
     * Makes the car the chosen one, as the home screen does.
     */
    protected void choose(String deviceId, String simId) {
        // Only user_id and sim_id are set, so every other CarInfo field keeps its Gson default
        // (null, false or 0.0).
        AppConfig.getInstance().saveCarInfo(context, new Gson().fromJson(
                "{\"user_id\":\"" + deviceId + "\",\"sim_id\":\"" + simId + "\"}", CarInfo.class));
    }

    /**
     * Hands the GPS provider a location fix, a second after the last one.
     */
    protected void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Advancing the looper clock a second before stamping the fix makes two fix calls carry
        // times one second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling afterwards delivers the simulated location to main-looper listeners before the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lets the main looper's clock run a second at a time until the condition holds.
     */
    public static void tickUntil(BooleanSupplier condition) {
        idleUntil(() -> {
            // Each check first advances the looper clock by a second, so delayed posts can fire.
            // idleUntil's ten-second limit is measured with System.currentTimeMillis, not by these
            // ticks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    /**
     * Clicks a dialog button; AlertDialog hands the click on through the main looper.
     */
    public static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Class<?> startedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // start, or null when none is queued.
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    public static void idleUntil(BooleanSupplier condition) {
        // The limit is checked before each round. A round runs the main looper's pending work and
        // then sleeps 10 ms, so work on other threads can post its results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked because idleUntil declares no checked
                // exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Records what a service hands its callback.
     */
    public static class Result implements ResponseCallback, CityDataLoader.ProvinceCityCallback {
        /**
         * datas stays null until onSuccess and reason stays null until onFailure; await treats
         * either one being set as the reply having come.
         */
        public List datas;
        public NetworkReasonEnums reason;
        public String msg;

        @Override
        public void onFailure(NetworkReasonEnums reason, String msg) {
            this.reason = reason;
            this.msg = msg;
        }

        @Override
        public void onSuccess(List datas) {
            this.datas = datas;
        }

        public Result await() {
            // Returns this, so a test can chain the wait onto its read, as in
            // result.await().datas.
            idleUntil(() -> datas != null || reason != null);
            return this;
        }
    }
}
