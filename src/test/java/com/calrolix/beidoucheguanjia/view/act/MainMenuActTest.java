/*
 * Robolectric tests of the home screen served by the test server: the dashboard figures for the
 * chosen car, the banner list, the oil-price dialog, the exit dialog shown when the user has no
 * cars, and the screens that the menu grid and the title buttons open. Each test logs in as a
 * server user ("demo" or "empty") and then builds a fresh MainMenuAct through open(). The text()
 * and tapMenu() helpers read that same activity from the home field, so open() must run before
 * either of them.
 */
package com.calrolix.beidoucheguanjia.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.ServerTest;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.dynamicload.UserInfoHolder;
import com.calrolix.ffb.desnutilslib.util.ConfirmDialog;
import com.example.Command.view.act.WebpageIndexAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainMenuActTest extends ServerTest {
    /**
     * Set by open() and read by text() and tapMenu(), so every test must call open() before it
     * uses those helpers.
     */
    private MainMenuAct home;

    private MainMenuAct open(String userName) {
        login(userName);
        // setup() drives the activity through create, start and resume, so its first data request
        // is already on its way when open() returns.
        home = Robolectric.buildActivity(MainMenuAct.class).setup().get();
        return home;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Taps every entry of the menu grid's pages and gives the screens they open.
     */
    private List<Class<?>> tapMenu() {
        // Entries are tapped page by page in grid order, so the list order is the order the
        // assertions expect, and each tap's started screen is read at once before the next tap.
        List<Class<?>> opened = new ArrayList<>();
        ViewGroup pager = (ViewGroup) home.findViewById(R.id.draggable_grid_view_pager);
        for (int page = 0; page < pager.getChildCount(); page++) {
            // Each child of the pager is taken to be one GridView page; the second test expects
            // one page or more, and the last test expects two.
            GridView grid = (GridView) pager.getChildAt(page);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                grid.performItemClick(null, i, i);
                opened.add(startedClass(home));
            }
        }
        return opened;
    }

    @Test
    public void dashboardShowsTheFirstCarsHomeDataAndReloadsOnTheCountdown() {
        open("demo");
        // The total-route text is filled together with the other home figures, so once it is
        // non-empty the rest of the dashboard can be checked. Oil cost 7.50 litres per 100 km at
        // the stored price 7.2 gives 54.00.
        tickUntil(() -> text(R.id.tv_obd_total_route).length() > 0);
        assertEquals("粤A12345", text(R.id.tv_title));
        assertEquals("92分", text(R.id.btn_car_keepfit));
        assertEquals("平均油耗：7.50升", text(R.id.tv_oil_use_station));
        assertEquals("百公里花费：54.00元", text(R.id.tv_oil_cost));
        assertEquals("12.50V", text(R.id.tv_obd_power));
        assertEquals("已过期15天", text(R.id.tv_annual));
        assertEquals("剩余120天", text(R.id.tv_insurance));
        assertEquals("12580公里", text(R.id.tv_obd_total_route));
        assertEquals(View.GONE, home.findViewById(R.id.view_car_state).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_middle_power).getVisibility());

        // The server's stored home data for the first device is changed in place, and the next
        // countdown reload must pick it up, which the label turning from "92分" to "70分" proves.
        server.data().getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonObject("home")
                .addProperty("fraction", "70");
        tickUntil(() -> text(R.id.btn_car_keepfit).equals("70分"));
    }

    @Test
    public void storedSimChoosesAnOfflinePlainCarAndUnsetValuesShowSo() {
        // A saved SIM selects the second demo car (粤B67890) in place of the first. That car is
        // offline and shows its power as a percentage, and its unset dates and mileage read 未设置.
        AppConfig.saveSimId(context, "13800000002");
        open("demo");
        tickUntil(() -> text(R.id.tv_obd_power).length() > 0);
        assertEquals("粤B67890", text(R.id.tv_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_car_state).getVisibility());
        assertEquals(context.getString(R.string.device_outLine), text(R.id.tv_car_state));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_middle_power).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_middle).getVisibility());
        assertEquals("85%", text(R.id.tv_obd_power));
        assertEquals("未设置", text(R.id.tv_annual));
        assertEquals("未设置", text(R.id.tv_insurance));
        assertEquals("未设置", text(R.id.tv_obd_total_route));

        // This car type offers six entries; the first car's type in the grid test offers eight,
        // with RouteManagerAct, OneKeyTestAct, PicturesAct and VideosAct in place of
        // DefenceSettingAct and DataAnalysisAct.
        assertEquals(Arrays.asList(TrackFragAct.class, PlayBackAct.class, DefenceSettingAct.class,
                WebpageIndexAct.class, AlarmCenterAct.class, DataAnalysisAct.class), tapMenu());
    }

    @Test
    public void bannersTurnFromPlaceholdersToTheServersImages() {
        assertEquals("banner_1", context.getResources().getResourceEntryName(2130837604));
        assertEquals("banner_3", context.getResources().getResourceEntryName(2130837606));
        open("demo");
        // The banner list starts with drawable placeholders and counts as loaded once its first
        // entry is a server URL.
        idleUntil(() -> AppConfig.bannerImages.get(0).startsWith(server.url()));
        assertEquals(6, AppConfig.bannerImages.size());
        assertEquals(server.url() + "banner/3.png", AppConfig.bannerImages.get(5));
    }

    @Test
    public void oilPriceIsSentAndComesBackInTheHomeData() {
        open("demo");
        tickUntil(() -> text(R.id.tv_oil_cost).length() > 0);
        home.findViewById(R.id.btn_set_oilPrice).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText price = (EditText) dialog.findViewById(R.id.et_oil_price);
        // The dialog is prefilled with the current price 7.2. Entering 8 makes the cost 7.50 × 8 =
        // 60.00.
        assertEquals("7.2", price.getText().toString());
        price.setText("8");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        tickUntil(() -> text(R.id.tv_oil_cost).equals("百公里花费：60.00元"));
        assertEquals(context.getString(R.string.set_sucess), toast());

        // An empty entry and a lone "." are each submitted. The server price afterwards is still
        // "8.0", so neither input replaces the stored value.
        for (String typed : new String[]{"", "."}) {
            home.findViewById(R.id.btn_set_oilPrice).performClick();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.et_oil_price)).setText(typed);
            click(dialog, DialogInterface.BUTTON_POSITIVE);
            // A condition that is already true only lets pending work run, so any request sent by
            // the invalid input gets the chance to reach the server before the check below.
            tickUntil(() -> true);
        }
        assertEquals("8.0", server.data().getAsJsonArray("devices").get(0).getAsJsonObject()
                .getAsJsonObject("home").get("oilPrice").getAsString());
    }

    @Test
    public void withoutCarsTheExitDialogOffersTheCarListAndLogout() {
        open("empty");
        // With no cars the home screen shows a ConfirmDialog. The banner list keeps its three
        // placeholders in order because there is no device to load them for.
        tickUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("drawable://2130837604", "drawable://2130837605", "drawable://2130837606"),
                AppConfig.bannerImages.subList(0, 3));
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(CarTreeListAct.class, startedClass(home));

        // The dialog is shown again after the car list opens, so the second button can be tested
        // on it.
        tickUntil(dialog::isShowing);
        // mode is set to 1 first, so the final assertion that it is 0 proves the logout resets it.
        CarTreeListAct.mode = 1;
        dialog.findViewById(android.R.id.button2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isChanged", false));
        assertTrue(home.isFinishing());
        assertEquals(0, CarTreeListAct.mode);
    }

    @Test
    public void menuGridOpensTheScreensOfTheCarsTypeWithPicturesAndVideos() {
        open("demo");
        // Two grid pages appear only after the car type is known, and they hold the eight entries
        // asserted below.
        tickUntil(() -> ((ViewGroup) home.findViewById(R.id.draggable_grid_view_pager)).getChildCount() == 2);
        assertEquals(Arrays.asList(TrackFragAct.class, PlayBackAct.class, RouteManagerAct.class,
                WebpageIndexAct.class, AlarmCenterAct.class, OneKeyTestAct.class, PicturesAct.class,
                VideosAct.class), tapMenu());
        // Opening the menu screens fills UserInfoHolder with the first car's SIM and plate.
        assertEquals("13800000001", UserInfoHolder.userInfo.simId);
        assertEquals("粤A12345", UserInfoHolder.userInfo.deviceUserName);
        assertEquals("视频", text(Robolectric.buildActivity(VideosAct.class).setup().get(), R.id.tv_title));
    }

    @Test
    public void titleAndKeepFitButtonsOpenTheirScreens() {
        open("demo");
        tickUntil(() -> text(R.id.btn_car_keepfit).length() > 0);
        home.findViewById(R.id.btn_title_left).performClick();
        assertEquals(SettingAct.class, startedClass(home));
        home.findViewById(R.id.btn_title_right).performClick();
        assertEquals(CarTreeListAct.class, startedClass(home));
        home.findViewById(R.id.btn_car_keepfit).performClick();
        assertEquals(CarKeepFitAct.class, startedClass(home));

        // CarKeepFitAct is built separately because Robolectric records the started intent without
        // running the next activity.
        CarKeepFitAct keepFit = Robolectric.buildActivity(CarKeepFitAct.class).setup().get();
        ListView list = (ListView) keepFit.findViewById(R.id.lv_list);
        // Seven maintenance lines are loaded; the first is the next service mileage and the third
        // is the annual inspection due date.
        idleUntil(() -> list.getAdapter().getCount() == 7);
        assertEquals("下次保养里程：15000", list.getAdapter().getItem(0));
        assertEquals("年检到期：2026-12-01", list.getAdapter().getItem(2));
    }
}
