/*
 * Robolectric tests of three screens served by the test server: the car search, the car list, and
 * the map that tracks a car's position. Choosing a car from the list or the search stores its SIM,
 * broadcasts its marker data and finishes both screens, so the home screen then reloads with that
 * car. Disabled and expired cars are refused, and an expired car can be renewed through a web page
 * while the recharge flag is on. Two sets of fields support this: search and results are shared by
 * openSearch() and search(), and controller, track and map are filled by openTrack() for the map
 * tests.
 */
package com.calrolix.beidoucheguanjia.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.ServerTest;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.config.AppFlags;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.ZhongxingLib.entity.CarInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SearchAndTrackTest extends ServerTest {
    private SearchDeviceAct search;
    private ListView results;

    private void search(String keyword, int count) {
        ((TextView) search.findViewById(R.id.et_search)).setText(keyword);
        // The wait ends only when the result count equals the expected number, so a count that
        // never arrives stalls the test.
        tickUntil(() -> results.getAdapter().getCount() == count);
    }

    private SearchDeviceAct openSearch(String userName) {
        login(userName);
        search = Robolectric.buildActivity(SearchDeviceAct.class).setup().get();
        results = (ListView) search.findViewById(R.id.lv_device);
        return search;
    }

    @Test
    public void searchShowsTheCarsHoldingTheKeywordASecondAfterTheLastKey() {
        openSearch("fleet");
        View progress = search.findViewById(R.id.pb_loading);
        ((TextView) search.findViewById(R.id.et_search)).setText("浙A1");
        // No request starts within 999 ms of the last change, so the progress bar stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(View.GONE, progress.getVisibility());
        // Holding the server's lock keeps the reply from arriving, so the progress bar can be seen
        // while the request is pending after the one-second mark.
        synchronized (server) {
            // The stub answers no request while this test holds it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(View.VISIBLE, progress.getVisibility());
        }
        idleUntil(() -> results.getAdapter().getCount() == 1);
        assertEquals("浙A11111", ((CarInfo) results.getAdapter().getItem(0)).getUser_name());
        assertEquals(View.GONE, progress.getVisibility());

        // The keyword also matches SIM numbers; this one matches three cars.
        search("139000000", 3);
        ((TextView) search.findViewById(R.id.et_search)).setText("");
        // Clearing the keyword empties the list at once, with no waiting.
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void carListOpensTheSearchAndAnActivePickIsChosenEverywhere() {
        login("demo");
        ActivityController<MainMenuAct> homeScreen = Robolectric.buildActivity(MainMenuAct.class).setup();
        MainMenuAct home = homeScreen.get();
        tickUntil(() -> text(home, R.id.tv_obd_power).equals("12.50V"));
        // The home screen is paused so it stays in the background until resume() brings it back to
        // reload.
        homeScreen.pause();
        CarTreeListAct carList = Robolectric.buildActivity(CarTreeListAct.class).setup().get();
        ListView cars = (ListView) carList.findViewById(R.id.lv_list);
        // The demo user's two cars are loaded before the search is opened from the list's title
        // button.
        idleUntil(() -> cars.getAdapter().getCount() == 2);
        carList.findViewById(R.id.btn_title_right).performClick();
        assertEquals(SearchDeviceAct.class, startedClass(carList));

        search = Robolectric.buildActivity(SearchDeviceAct.class).setup().get();
        results = (ListView) search.findViewById(R.id.lv_device);
        search("粤B", 1);
        shadowOf(results).performItemClick(0);
        assertEquals("13800000002", AppConfig.getSimId(context));
        // The first broadcast carries the picked car's marker data, with its latitude 22.53.
        Intent broadcast = shadowOf((Application) context).getBroadcastIntents().get(0);
        assertEquals("markerDataEntity", broadcast.getAction());
        assertEquals(22.53, ((MarkerDataEntity) broadcast.getSerializableExtra("markerDataEntity")).getLat(), 0);
        assertTrue(carList.isFinishing());
        assertTrue(search.isFinishing());

        // The first reload back on the home screen shows the picked car's own figures.
        homeScreen.resume();
        tickUntil(() -> text(home, R.id.tv_title).equals("粤B67890"));
        idleUntil(() -> text(home, R.id.tv_obd_power).equals("85%"));
        // After the reload the stored device id has also moved to d2.
        assertEquals("d2", AppConfig.getDeviceId(context));
    }

    @Test
    public void aTapInTheCarListPicksAnActiveCarAndRefusesAnExpiredOne() {
        login("fleet");
        CarTreeListAct carList = Robolectric.buildActivity(CarTreeListAct.class).setup().get();
        ListView cars = (ListView) carList.findViewById(R.id.lv_list);
        // The fleet user has three cars; the second one is expired.
        idleUntil(() -> cars.getAdapter().getCount() == 3);
        shadowOf(cars).performItemClick(1);
        assertEquals(context.getString(R.string.str_expired), toast());
        // The refusal stores nothing, so the SIM is still empty and the list stays open.
        assertEquals("", AppConfig.getSimId(context));
        assertFalse(carList.isFinishing());
        shadowOf(cars).performItemClick(0);
        assertEquals("13900000001", AppConfig.getSimId(context));
        assertTrue(carList.isFinishing());
    }

    @Test
    public void disabledAndExpiredCarsAreRefusedAndAnExpiredOneMayBeRenewed() {
        openSearch("fleet");
        choose("d3", "13900000001");
        CarTreeListAct carList = Robolectric.buildActivity(CarTreeListAct.class).setup().get();
        // "浙A" matches all three fleet cars: the third is disabled and the second is expired.
        search("浙A", 3);
        shadowOf(results).performItemClick(2);
        assertEquals(context.getString(R.string.str_isNotEnabled), toast());
        shadowOf(results).performItemClick(1);
        assertEquals(context.getString(R.string.str_expired), toast());
        assertFalse(search.isFinishing());

        AppFlags.rechargeEnabled = true;
        // rechargeEnabled is static, so it is restored in finally to keep other tests from seeing
        // it on.
        try {
            shadowOf(results).performItemClick(1);
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        } finally {
            AppFlags.rechargeEnabled = false;
        }
        Intent recharge = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, recharge.getAction());
        // The renewal page is opened in a browser with the expired car's SIM as the query value,
        // and both screens finish.
        assertEquals(server.url() + "Recharge.aspx?simId=13900000002", recharge.getDataString());
        assertTrue(search.isFinishing());
        assertTrue(carList.isFinishing());

        MainMenuAct home = Robolectric.buildActivity(MainMenuAct.class).setup().get();
        tickUntil(() -> text(home, R.id.tv_obd_power).length() > 0);
        // The renewal does not change the chosen car, so home still shows 浙A11111, the first fleet
        // car.
        assertEquals("浙A11111", text(home, R.id.tv_title));
    }

    private ActivityController<TrackFragAct> controller;
    private TrackFragAct track;
    private BaiduMap map;

    private void openTrack() {
        login("demo");
        choose("d1", "13800000001");
        // The location permission is granted up front, so the map screen can use location without
        // asking.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(TrackFragAct.class).setup();
        track = controller.get();
        map = ((MapView) track.findViewById(R.id.mv_track)).getMap();
        // The car's marker is the single marker the map holds at first.
        idleUntil(() -> map.getMarkers().size() == 1);
    }

    @Test
    public void carPositionIsPolledWhileInFrontAndTheMapControlsReachTheMap() {
        openTrack();
        // The title shows a countdown from 10 s to the next poll, which drops by one each second.
        assertEquals("10s", text(track, R.id.btn_title_right));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("9s", text(track, R.id.btn_title_right));
        // The poll adds a second marker and centres the map on the car's new latitude.
        tickUntil(() -> map.getMarkers().size() == 2);
        assertEquals(22.5431, map.getCenter().latitude, 0);
        controller.pause();
        // While paused, 30 s pass with no new marker, so polling happens only in the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, map.getMarkers().size());

        // This button centres the map on 22.5450, 114.0601.
        track.findViewById(R.id.im_car_location).performClick();
        assertEquals(22.5450, map.getCenter().latitude, 0);
        assertEquals(114.0601, map.getCenter().longitude, 0);

        track.findViewById(R.id.cb_road_condition).performClick();
        assertTrue(map.isTrafficEnabled());
        assertEquals(context.getString(R.string.str_lukuang_on), toast());
        track.findViewById(R.id.cb_satellite).performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(context.getString(R.string.str_weixing_on), toast());
        track.findViewById(R.id.cb_satellite).performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());

        View perspective = track.findViewById(R.id.cb_shijiao);
        perspective.performClick();
        // The first tap on the perspective box shows a notice. Confirming it clears the
        // location-tip setting, so two later taps open no new alert dialog.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        click(notice, DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppConfig.isShowLocationTip(context));
        perspective.performClick();
        perspective.performClick();
        assertEquals(notice, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void navigationStartsOnceFromTheNextFixAndMyLocationKeepsOneMarker() {
        openTrack();
        track.findViewById(R.id.btn_location_car_people).performClick();
        // The first fix after the tap starts Baidu Map directions from that fix to the car at
        // 22.5431, 114.0579. The second fix starts nothing.
        fix(22.5, 114.0);
        Intent navi = shadowOf(track).getNextStartedActivity();
        assertEquals("baidumap://map/direction?origin=22.5,114.0&destination=22.5431,114.0579&mode=driving",
                navi.getDataString());
        fix(22.6, 114.1);
        assertNull(shadowOf(track).getNextStartedActivity());

        track.findViewById(R.id.im_user_location).performClick();
        // Two fixes still leave two markers, so the user's marker is moved and not added again.
        // Both its position and its extra data follow the latest fix.
        fix(22.51, 114.01);
        fix(22.52, 114.02);
        assertEquals(2, map.getMarkers().size());
        Marker mine = map.getMarkers().get(1);
        assertEquals(22.52, mine.getPosition().latitude, 0);
        assertEquals(22.52, ((MarkerDataEntity) mine.getExtraInfo().getSerializable("markerDataEntity")).getLat(), 0);
    }
}
