/*
 * Robolectric tests of the daily mileage chart and the route screen, which shows one day's trips
 * and that day's totals for the chosen car. openRoutes() logs in as "demo", picks device d1,
 * stores an oil price and waits for the first totals, so each route test starts on today's page.
 * totalsAre() and currentList() then read the route activity, and day() produces the yyyy-MM-dd
 * text that the screen shows for a day relative to today.
 */
package com.calrolix.beidoucheguanjia.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.ServerTest;
import com.calrolix.beidoucheguanjia.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class RouteAndMileageTest extends ServerTest {
    private RouteManagerAct route;

    /**
     * "%tF" formats as year-month-day with zero padding, the form the route screen's date label
     * and PlayBackAct extras are compared against.
     */
    private static String day(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        return String.format("%tF", calendar);
    }

    private void openRoutes(String oilPrice) {
        login("demo");
        choose("d1", "13800000001");
        // The price is saved before the activity is built, so the first totals already use it. "0"
        // is the case where the cost shows "---".
        AppConfig.saveOilPrice(context, oilPrice);
        route = Robolectric.buildActivity(RouteManagerAct.class).setup().get();
        // A loaded total ends in "Km", while an empty day shows "---".
        idleUntil(() -> text(route, R.id.tv_total_route).endsWith("Km"));
    }

    private ListView currentList() {
        ViewPager pager = (ViewPager) route.findViewById(R.id.viewpager_route);
        int[] ids = {R.id.listView_route1, R.id.listView_route2, R.id.listView_route3, R.id.listView_route4};
        // The pager reuses four list views in turn, so the current page index modulo 4 picks the
        // visible one; for example, page 5 uses listView_route2.
        return (ListView) route.findViewById(ids[pager.getCurrentItem() % 4]);
    }

    private void totalsAre(String distance, String fuel, String duration, String cost) {
        // Waits only on the distance, then reads the other three totals; all four are filled from
        // the same day's data.
        idleUntil(() -> text(route, R.id.tv_total_route).equals(distance));
        assertEquals(fuel, text(route, R.id.tv_total_use_oil));
        assertEquals(duration, text(route, R.id.tv_total_time));
        assertEquals(cost, text(route, R.id.tv_total_moneny));
    }

    @Test
    @Config(qualifiers = "de") // a comma for the decimal point
    public void mileageChartShowsEachCarsDayAndFollowsThePickedDay() {
        login("demo");
        DataAnalysisAct stats = Robolectric.buildActivity(DataAnalysisAct.class).setup().get();
        ListView items = (ListView) stats.findViewById(R.id.lv_list);
        // The analysis screen lists five entries; the first opens the mileage chart.
        assertEquals(5, items.getAdapter().getCount());
        shadowOf(items).performItemClick(0);
        assertEquals(MileageChartAct.class, startedClass(stats));

        MileageChartAct chart = Robolectric.buildActivity(MileageChartAct.class).setup().get();
        Calendar today = Calendar.getInstance();
        // Built without zero padding, so single-digit months and days differ from day()'s format;
        // the chart's label uses this form.
        String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
                + today.get(Calendar.DAY_OF_MONTH);
        View graph = chart.findViewById(R.id.test);
        // The graph's content description carries its date, its unit and each car's value. Under
        // the German locale the values still print with a dot.
        idleUntil(() -> String.valueOf(graph.getContentDescription()).contains("44.0"));
        assertEquals(date + " 里程(公里), 粤A12345 44.0, 粤B67890 6.2", graph.getContentDescription().toString());
        assertEquals(date, text(chart, R.id.tv_chart_time));

        chart.findViewById(R.id.btn_title_right).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picking yesterday switches the chart to 9.0 and 0.0. Its label then begins with the
        // padded date followed by a space and more text.
        today.add(Calendar.DATE, -1);
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> graph.getContentDescription().toString().contains("粤A12345 9.0, 粤B67890 0.0"));
        assertTrue(text(chart, R.id.tv_chart_time).startsWith(day(-1) + " "));

        chart.findViewById(R.id.btn_title_left).performClick();
        assertTrue(chart.isFinishing());
    }

    @Test
    public void aDaysRoutesAndTotals() {
        openRoutes("7.2");
        assertEquals(day(0), text(route, R.id.tv_time_route));
        // Today's two trips total 3.5 L, so at 7.2 the cost is 3.5 × 7.2 = 25.20.
        totalsAre("44.0Km", "3.5L", "1小时30分钟", "25.20");
        assertEquals(2, currentList().getAdapter().getCount());
        // Loading a null result resets every total to "---".
        route.onRouteLoaded(null);
        totalsAre("---", "---", "---", "---");

        route.findViewById(R.id.btn_sub_date).performClick();
        // Yesterday: 0.7 L × 7.2 = 5.04. Two days back has no trips, so the list shows its empty
        // view.
        totalsAre("9.0Km", "0.7L", "25分钟", "5.04");
        route.findViewById(R.id.btn_sub_date).performClick();
        totalsAre("---", "---", "---", "---");
        assertEquals(View.VISIBLE, currentList().getEmptyView().getVisibility());

        openRoutes("0");
        // A price of 0 leaves the cost as "---" while the other totals stay.
        totalsAre("44.0Km", "3.5L", "1小时30分钟", "---");
    }

    @Test
    public void daysStepByArrowSwipeAndPickerButNotPastToday() {
        openRoutes("7.2");
        // The forward arrow on today leaves the date on today.
        route.findViewById(R.id.btn_add_date).performClick();
        assertEquals(day(0), text(route, R.id.tv_time_route));

        ViewPager pager = (ViewPager) route.findViewById(R.id.viewpager_route);
        pager.beginFakeDrag();
        for (int i = 0; i < 5; i++) {
            // Five eighths of the page width to the right is more than half a page, so the pager
            // settles on the previous page, which is yesterday.
            pager.fakeDragBy(pager.getWidth() / 8f);
        }
        pager.endFakeDrag();
        tickUntil(() -> text(route, R.id.tv_time_route).equals(day(-1)));
        totalsAre("9.0Km", "0.7L", "25分钟", "5.04");
        // From yesterday the arrow steps forward to today.
        route.findViewById(R.id.btn_add_date).performClick();
        assertEquals(day(0), text(route, R.id.tv_time_route));
        // The last swipe's settling stopped 3/8 of a page short, so three steps swipe forward.
        pager.beginFakeDrag();
        for (int i = 0; i < 3; i++) {
            pager.fakeDragBy(-pager.getWidth() / 8f);
        }
        pager.endFakeDrag();
        tickUntil(() -> text(route, R.id.tv_time_route).equals(day(1)));
        // Swiping does reach tomorrow, but the arrow does not step beyond it.
        route.findViewById(R.id.btn_add_date).performClick();
        assertEquals(day(1), text(route, R.id.tv_time_route));

        // A pick three days ahead is followed by one three days back, and the screen then shows
        // the earlier day, which has no trips.
        for (int offset : new int[]{3, -3}) {
            route.findViewById(R.id.tv_time_route).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            Calendar picked = Calendar.getInstance();
            picked.add(Calendar.DATE, offset);
            ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(picked.get(Calendar.YEAR),
                    picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
            click(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals(day(-3), text(route, R.id.tv_time_route));
        totalsAre("---", "---", "---", "---");
    }

    @Test
    public void oilPriceIsSavedAndTheNextDialogShowsIt() {
        openRoutes("7.2");
        route.findViewById(R.id.view_set_oil).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText price = (EditText) dialog.findViewById(R.id.et_oil_price);
        assertEquals("7.2", price.getText().toString());
        price.setText("9");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The dialog is reopened and dismissed until it is prefilled with "9.0", which shows the
        // price has been saved.
        idleUntil(() -> {
            route.findViewById(R.id.view_set_oil).performClick();
            AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
            next.dismiss();
            return ((EditText) next.findViewById(R.id.et_oil_price)).getText().toString().equals("9.0");
        });
        assertEquals(context.getString(R.string.set_sucess), toast());
        route.findViewById(R.id.btn_sub_date).performClick();
        // Yesterday's 0.7 L at the new price 9 costs 6.30.
        totalsAre("9.0Km", "0.7L", "25分钟", "6.30");

        route.findViewById(R.id.view_set_oil).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_oil_price)).setText(".");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        route.findViewById(R.id.btn_add_date).performClick();
        totalsAre("44.0Km", "3.5L", "1小时30分钟", "31.50");
    }

    @Test
    public void aRoutesPlaybackOpensWithItsDateAndTimeAndTheTipShowsOnce() {
        openRoutes("7.2");
        // A tip dialog shows on the first opening of the route screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ListView list = currentList();
        // The row is built straight from the adapter, so its play-back button can be tapped
        // without laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.btn_play_back).performClick();
        Intent intent = shadowOf(route).getNextStartedActivity();
        assertEquals(PlayBackAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(day(0), intent.getStringExtra("date"));
        // The started PlayBackAct gets the day and a time that begins with that day.
        assertTrue(intent.getStringExtra("time").startsWith(day(0) + " "));

        int shown = ShadowDialog.getShownDialogs().size();
        // A second route screen adds no shown dialog, so the tip is not shown again.
        Robolectric.buildActivity(RouteManagerAct.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
