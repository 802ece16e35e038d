/*
 * Shows one day's driving routes and its totals for distance, fuel, drive time and fuel cost, and
 * lets the user change the day and the oil price. The one Calendar field holds the selected day.
 * The arrow buttons and swipes move it through shiftDate, and the date picker sets it directly.
 * After each move the day's bounds are turned into millisecond strings and passed to
 * RoutePresenter.queryRoute. Results come back through onRouteLoaded, which fills the list of the
 * current pager page and the summary views. The oil price dialog saves a new price through the
 * presenter and feeds later cost figures.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.presenter.RoutePresenter;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.utils.DateUtils;
import com.calrolix.beidoucheguanjia.view.adapter.BannerPagerAdapter;
import com.calrolix.beidoucheguanjia.view.adapter.RouteListAdapter;
import com.calrolix.beidoucheguanjia.view.RouteCallback;
import com.calrolix.beidoucheguanjia.view.MainMenuView;
import com.calrolix.beidoucheguanjia.view.view.RoutePager;
import com.calrolix.ffb.basemapdesn.utils.MapConfig;
import com.calrolix.ffb.desnutilslib.util.LogUtil;
import com.calrolix.timepicker.TimePickerWheel;
import com.calrolix.timepicker.util.DisplayHelper;
import com.example.ZhongxingLib.entity.beidoucar.HomeData;
import com.example.ZhongxingLib.entity.beidoucar.Route;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RouteManagerAct extends BaseAct implements RouteCallback, MainMenuView {
    private TextView dateText, totalDistanceText, totalFuelText, totalDurationText, totalCostText;
    private ImageView subDateButton, addDateButton;
    private ListView routeList1, routeList2, routeList3, routeList4;
    /**
     * The four page lists in pager order; the list for the current page is routeLists[currentItem
     * % 4].
     */
    private ListView[] routeLists;
    private RoutePager routePager;
    private RoutePresenter routePresenter;
    private String todayDate;
    private String[] dateParts;
    private SimpleDateFormat dateFormat;
    /**
     * The selected day. shiftDate moves it, the picker sets it, and each query overwrites its time
     * of day with the start and end of that day.
     */
    private Calendar calendar;
    /**
     * The last date shiftDate produced, in yyyy-MM-dd form; onPageSelected splits and shows it.
     */
    private String currentDateText;
    private AppConfig appConfig;
    private LinearLayout setOilView;
    private AlertDialog.Builder builderOil;
    private TimePickerWheel timePicker;
    /**
     * The last route delivered to onRouteLoaded; resetSummaryViews sets it back to null.
     */
    private Route currentRoute;
    private EditText etOil;
    private HomeData homeData;
    /**
     * Set to 1 once onHomeDataLoaded has run. From then on, the oil price dialog shows
     * homeData.oilPrice instead of the price read in initViews.
     */
    private int homeDataLoaded;
    /**
     * Price multiplied by the route's totalfuel to give the cost; while it is 0 the cost shows
     * "---".
     */
    private double oilPrice;
    private DecimalFormat costFormat;
    private DecimalFormat distanceFormat;
    /**
     * Errors reported through the callback are ignored, and the summary views keep their last
     * values.
     */
    @Override
    public void onError(int errorId) {

    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_route_manager);
    }

    @Override
    public void onHomeDataLoaded(HomeData homeData) {
        this.homeData = homeData;
        homeDataLoaded = 1;
    }

    @Override
    public void initViews() {
        // The "route" preferences file holds only the first-visit flag read below.
        SharedPreferences sp = getSharedPreferences("route",
                Context.MODE_PRIVATE);
        setActTitle(getResources()
                .getString(R.string.home_xingchengguanli));
        // The tip dialog appears only on the first visit. commit() writes the flag before the rest
        // of initViews runs.
        if(sp.getBoolean("isFirst", true)){
            showTipDialog();
            sp.edit().putBoolean("isFirst", false).commit();
        }
        appConfig = AppConfig.getInstance();
        // Read as text from AppConfig and parsed to a double, this price stays in use until the
        // oil dialog replaces it.
        oilPrice = Double.valueOf(AppConfig.getOilPrice(this));
        costFormat = new DecimalFormat("0.00");
        distanceFormat = new DecimalFormat("0.0");
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The forward arrow compares this string with the shown date by compareTo. That ordering
        // matches the calendar only while both strings share the fixed-width year-month-day form
        // of dateFormat.
        todayDate = DateUtils.getToday();
        routePager = (RoutePager) findViewById(R.id.viewpager_route);
        subDateButton = (ImageView) findViewById(R.id.btn_sub_date);
        addDateButton = (ImageView) findViewById(R.id.btn_add_date);
        dateText = (TextView) findViewById(R.id.tv_time_route);
        dateText.setText(todayDate);
        // AppConfig.routeDate is kept equal to the shown date at each place the date changes:
        // here, on the arrows, on swipes and in the picker.
        appConfig.routeDate = dateText.getText().toString();
        totalDistanceText = (TextView) findViewById(R.id.tv_total_route);
        totalFuelText = (TextView) findViewById(R.id.tv_total_use_oil);
        totalDurationText = (TextView) findViewById(R.id.tv_total_time);
        setOilView = (LinearLayout) findViewById(R.id.view_set_oil);
        totalCostText = (TextView) findViewById(R.id.tv_total_moneny);
        // Must run after routePager has been found above, since initPager sets its adapter.
        initPager();
    }

    /**
     * Shows the tip layout with no buttons; tapping outside closes it.
     */
    private void showTipDialog(){
        Dialog alertDialog = new Dialog(this,
                R.style.mydialogstyle_duan_oil);
        alertDialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = 	LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.route_dialog_tip, null);
        alertDialog.setContentView(view);
        alertDialog.show();
    }

    @Override
    public void bindListeners() {
        subDateButton.setOnClickListener(clickListener);
        addDateButton.setOnClickListener(clickListener);
        dateText.setOnClickListener(clickListener);
        setOilView.setOnClickListener(clickListener);
        routePager.setOnPageChangeListener(pageChangeListener);
        // Every date change queries through this presenter. It receives the activity as its
        // context and as both callback interfaces.
        routePresenter = new RoutePresenter(this, this, this);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // A selection that follows a drag (offset not zero) moves the calendar one day in the
        // dragged direction. A selection with zero offset re-queries the calendar's current day
        // unchanged.
        public void onPageSelected(int position) {
            if (pageScrollOffset != 0) {
                if (scrollingForward) {
                    currentDateText = dateFormat.format(shiftDate(1));
                } else {
                    currentDateText = dateFormat.format(shiftDate(-1));
                }
            }
            dateParts = currentDateText.split("-");
            dateText.setText(currentDateText);
            appConfig.routeDate = dateText.getText().toString();
            // Only the hour, minute and second are set, so the millisecond field keeps its old
            // value in both bounds. Times use the device's time zone.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            String strStartTime = String.valueOf(calendar.getTimeInMillis());
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
            String strEndTime = String.valueOf(calendar.getTimeInMillis());
            routePresenter.queryRoute(strStartTime, strEndTime);
            LogUtil.d("btn_sub_date","strStartTime1="+strStartTime+
                    "strEndTime1="+strEndTime);
            // Clears the offset so the next gesture's direction is judged from zero again.
            pageScrollOffset = 0;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The direction is inferred from whether the offset grew since the previous callback;
            // a growing offset counts as a forward swipe.
            if (positionOffset > pageScrollOffset) {
                scrollingForward = true;
            } else {
                scrollingForward = false;
            }
            pageScrollOffset = positionOffset;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The last positionOffset seen; 0 means no drag has been reported since the last selection.
     */
    private float pageScrollOffset = 0;
    private boolean scrollingForward = false;
    /**
     * The arrows step the shared calendar by one day and query it. The date text opens the picker,
     * and the oil view opens the price dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String strStartTime, strEndTime;
            switch (v.getId()) {
                case R.id.btn_sub_date:
                    // The back arrow has no lower limit and can step to any earlier day.
                    currentDateText = dateFormat.format(shiftDate(-1));
                    dateParts = currentDateText.split("-");
                    dateText.setText(currentDateText);
                    appConfig.routeDate = dateText.getText().toString();
                    // Each query covers 00:00:00 through 23:59:59 of the calendar's current day.
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
                    strStartTime = String.valueOf(calendar.getTimeInMillis());
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
                    strEndTime = String.valueOf(calendar.getTimeInMillis());
                    routePresenter.queryRoute(strStartTime, strEndTime);
                    LogUtil.d("btn_sub_date","strStartTime1="+
                            strStartTime+"strEndTime1="+strEndTime);
                    break;
                case R.id.btn_add_date:
                    // Forward stepping stops at todayDate, the date read once in initViews, or at a
                    // later day a swipe reached, so the arrow never queries a future day.
                    if (!TextUtils.isEmpty(dateText.getText().toString()) && dateText.getText().toString().compareTo(todayDate) >= 0)
                        return;
                    currentDateText = dateFormat.format(shiftDate(1));
                    dateParts = currentDateText.split("-");
                    dateText.setText(currentDateText);
                    appConfig.routeDate = dateText.getText().toString();
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
                    strStartTime = String.valueOf(calendar.getTimeInMillis());
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
                    strEndTime = String.valueOf(calendar.getTimeInMillis());
                    routePresenter.queryRoute(strStartTime, strEndTime);
                    LogUtil.d("btn_add_date","strStartTime="+strStartTime+
                            "strEndTime="+strEndTime);
                    break;
                case R.id.tv_time_route:
                    showTimePickerDialog();
                    break;
                case R.id.view_set_oil:
                    showOilPriceDialog();
                    break;
            }
        }
    };

    /**
     * Lets the user choose a day in a wheel picker; confirming queries that day, and cancelling
     * changes nothing.
     */
    private void showTimePickerDialog(){
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View timeView = layoutInflater.inflate(R.layout.history_trace_time_dialog, null);
        // The time part of the layout is hidden, so only a date is chosen.
        timeView.findViewById(R.id.time).setVisibility(View.GONE);
        // 时间选择器
        DisplayHelper.init(this);
        timePicker = new TimePickerWheel(timeView, true);
        timePicker.screenHeight = DisplayHelper.getScreenHeight();
        // The wheel starts at the shown date, not at the calendar field. The date goes through
        // milliseconds and back through dateFormat to obtain its parts.
        long currentTime = DateUtils.toMillis(getSelectedDate());
        String date = dateFormat.format(new Date(currentTime));
        String[] dateString = date.split("-");
        timePicker.setTime(Integer.valueOf(dateString[0]), Integer.valueOf(dateString[1]) - 1,
                Integer.valueOf(dateString[2]), 0, 0);
        new AlertDialog.Builder(RouteManagerAct.this)
                .setTitle(getResources().getString(R.string.select_date))
                .setView(timeView)
                .setPositiveButton(R.string.str_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                String selectedTime = timePicker
                                        .getTime();
                                // The picker's text is split at its first space, and only the date
                                // before it is used.
                                String strDate = selectedTime
                                        .subSequence(0, selectedTime.indexOf(" ")).toString();
                                long selectedMillis = AppConfig.parseTime("yyyy-MM-dd",
                                        strDate);
                                // A chosen day later than now is dropped, and the dialog closes
                                // with the date unchanged.
                                if (selectedMillis <= System
                                        .currentTimeMillis()) {
                                    String[] selectedParts = strDate
                                            .split("-");
                                    dateText.setText(strDate);
                                    appConfig.routeDate = dateText.getText()
                                            .toString();
                                    // Calendar months are zero-based, so a month part of "03"
                                    // becomes 2. currentDateText is not updated here, only the
                                    // calendar and the text view.
                                    calendar.set(Integer.valueOf(selectedParts[0]),
                                            Integer.valueOf(selectedParts[1]) - 1,
                                            Integer.valueOf(selectedParts[2]));
                                    calendar.set(calendar.get(Calendar.YEAR),
                                            calendar.get(Calendar.MONTH),
                                            calendar.get(Calendar.DATE), 0, 0, 0);
                                    String strStartTime = String.valueOf(calendar
                                            .getTimeInMillis());
                                    calendar.set(calendar.get(Calendar.YEAR),
                                            calendar.get(Calendar.MONTH),
                                            calendar.get(Calendar.DATE), 23, 59, 59);
                                    String strEndTime = String.valueOf(calendar
                                            .getTimeInMillis());
                                    routePresenter.queryRoute(strStartTime, strEndTime);
                                    LogUtil.d("tv_time_route", "strStartTime=" + strStartTime + "strEndTime=" + strEndTime);
                                }
                            }
                        })
                .setNegativeButton(R.string.str_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    /**
     * A new dialog is built on each call. Confirming parses the typed price, saves it through the
     * presenter and asks for home data again.
     */
    protected void showOilPriceDialog() {
        builderOil = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        View oilView = LayoutInflater.from(this).inflate(R.layout.dilog_set_oil_price, null);
        builderOil.setView(oilView);
        etOil = (EditText) oilView.findViewById(R.id.et_oil_price);
        builderOil.setPositiveButton(R.string.home_queding,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String price = etOil.getText().toString();
                if (!TextUtils.isEmpty(price)) {
                    // Empty input is ignored, and so is text that is no number, such as a lone
                    // ".". The totals shown from now on cost the fuel at the new price.
                    try {
                        oilPrice = Double.valueOf(price);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    routePresenter.saveOilPrice(oilPrice);
                    // Only routes loaded later use the new oilPrice; the cost already on screen is
                    // not recalculated here.
                    routePresenter.loadHomeData(AppConfig.getDeviceId(RouteManagerAct.this));
                }
            }
        });
        builderOil.setNegativeButton(R.string.home_quxiao,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builderOil.create();
        // The field starts with the current price, for example "7.2" for 7.2, before the home-data
        // value may replace it.
        etOil.getText().clear();
        etOil.append("" + oilPrice);
        // Home data, once loaded, takes precedence over the price read in initViews.
        if (homeDataLoaded == 1) { //已获取主页面数据
            etOil.setText("");
            etOil.append("" + homeData.oilPrice);
        }
        builderOil.show();
    }

    /**
     * Returns the shown date text as written by dateFormat, the picker or todayDate. It is used
     * for the picker's start date and for the playback intent.
     */
    public String getSelectedDate() {
        return dateText.getText().toString();
    }

    @Override
    public void onRouteLoaded(Route route) {
        currentRoute = route;
        final int curItem = routePager.getCurrentItem();
        // The adapter is built even for a null route, but it is attached only when rows are
        // present.
        final RouteListAdapter adapterRoute = new RouteListAdapter(this, route == null ? null : route.rows) {
            @Override
            public void onItemPlayBack(String time) {
                Intent intent = new Intent();
                intent.putExtra("date", getSelectedDate());
                intent.putExtra("time", time);
                AppConfig.prepareMap(RouteManagerAct.this);
                // The map type set by prepareMap picks the playback screen. The Google JS screen
                // also gets an extra flag naming this activity.
                if (MapConfig.currentMapType.equals(MapConfig.mapTypeGoogleJs)) {
                    intent.putExtra("isRouteManagerAct", "isRouteManagerAct");
                    RouteManagerAct.this.openActivity(RouteManagerAct.this, GoogleJSPlayBackAct.class, intent);
                } else
                    RouteManagerAct.this.openActivity(RouteManagerAct.this, PlayBackAct.class, intent);

            }
        };
        // View changes are posted through runOnUiThread, so they run on the main thread whichever
        // thread calls onRouteLoaded.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (route != null) {
                    if (route.rows != null && route.rows.size() != 0) {
                        // The distance keeps one decimal, so a totalmil of "12.34" shows as
                        // "12.3Km".
                        if (!TextUtils.isEmpty(route.totalmil)) {
                            totalDistanceText.setText(distanceFormat.format(Double.valueOf(route.totalmil)) + "Km");
                        } else {
                            totalDistanceText.setText("--");
                        }
                        String driveTime = route.totalDriveTime;
                        if (!TextUtils.isEmpty(driveTime)) {
                            // totalDriveTime is in seconds. For example, 5,430 s is 90.5 min, shown
                            // as 1 hour 30 minutes.
                            Double doubleSec = Double.parseDouble(driveTime);
                            Double doubleMin = doubleSec / 60.0;
                            int hours = (int) (doubleMin / 60);
                            int minutes = (int) (doubleMin % 60);
                            // A drive under an hour shows minutes only; for example, 1,500 s is 25
                            // min.
                            if (hours != 0) {
                                totalDurationText.setText(hours + getResources().getString(R.string.hour) + minutes + getResources().getString(R.string.minute));
                            } else {
                                totalDurationText.setText(minutes + getResources().getString(R.string.minute));
                            }
                        }
                        if (!TextUtils.isEmpty(route.totalfuel)) {
                            totalFuelText.setText(distanceFormat.format(Double.valueOf(route.totalfuel)) + "L");
                            // Cost is the fuel times the price with two decimals; 12.5 L at 7.2
                            // shows "90.00".
                            if (oilPrice != 0) {
                                totalCostText.setText(costFormat.format(Double.valueOf(route.totalfuel) * oilPrice));
                            } else {
                                totalCostText.setText("---");
                            }
                        } else {
                            // Missing fuel clears every total, including the distance and time
                            // just written, and empties the current page's list.
                            resetSummaryViews();
                        }
                        // The list is chosen from the pager position: item 200 gives 200 % 4 = 0,
                        // routeList1, and item 201 gives routeList2.
                        routeLists[curItem % routeLists.length].setAdapter(adapterRoute);
                    } else {
                        resetSummaryViews();
                    }
                } else {
                    resetSummaryViews();
                }
            }
        });
    }

    /**
     * Puts "---" in all four totals, drops currentRoute and empties the list of the current page
     * only.
     */
    private void resetSummaryViews() {
        int curItem = routePager.getCurrentItem();
        currentRoute = null;
        totalDistanceText.setText("---");
        totalFuelText.setText("---");
        totalCostText.setText("---");
        totalDurationText.setText("---");

        // The adapter is null for a page that has never had a route attached; the cast holds
        // because only RouteListAdapters are set.
        RouteListAdapter adapter = (RouteListAdapter) routeLists[curItem % routeLists.length].getAdapter();
        if (adapter != null) {
            adapter.clear();
        }
    }


    /**
     * Inflates the four page layouts, links each ListView to its own empty view and hands the
     * pages to the pager adapter.
     */
    public void initPager() {
        List<View> list = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View pager1 = inflater.inflate(R.layout.route_pager1, null);
        View pager2 = inflater.inflate(R.layout.route_pager2, null);
        View pager3 = inflater.inflate(R.layout.route_pager3, null);
        View pager4 = inflater.inflate(R.layout.route_pager4, null);
        list.add(pager1);
        list.add(pager2);
        list.add(pager3);
        list.add(pager4);
        routeList1 = (ListView) pager1.findViewById(R.id.listView_route1);
        routeList2 = (ListView) pager2.findViewById(R.id.listView_route2);
        routeList3 = (ListView) pager3.findViewById(R.id.listView_route3);
        routeList4 = (ListView) pager4.findViewById(R.id.listView_route4);
        routeList1.setEmptyView(pager1.findViewById(R.id.view_item_route));
        routeList2.setEmptyView(pager2.findViewById(R.id.view_item_route));
        routeList3.setEmptyView(pager3.findViewById(R.id.view_item_route));
        routeList4.setEmptyView(pager4.findViewById(R.id.view_item_route));
        routeLists = new ListView[]{routeList1, routeList2, routeList3, routeList4};
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(list);
        routePager.setAdapter(pagerAdapter);
        // Item 200 maps to routeList1 through the modulo lookup used in onRouteLoaded and
        // resetSummaryViews.
        routePager.setCurrentItem(200);
    }

    /**
     * Moves the shared calendar itself, so every later query sees the new day. Calendar.add
     * carries over month and year ends, so one day after the last day of a year is the first day
     * of the next.
     */
    public Date shiftDate(int days) {
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initData() {

    }
}
