/*
 * Runs the home screen: a looping image banner, a draggable grid of menu entries with page dots,
 * and a panel of car figures such as health score, fuel use, cost per 100 km, inspection and
 * insurance countdowns, battery and total mileage. initViews finds the views and builds the banner
 * and grid only when a user with a login type is stored. bindListeners then seeds an empty
 * HomeData and creates the presenters, which call back onConfigLoaded, onCarInfoLoaded,
 * showHomeData and showBanners. Handler message 10 moves the banner one page every 3000 ms:
 * onResume starts it, onPause, onStop and onDestroy remove it, and touches pause and restart it.
 * configMap, keyed by product type, picks which middle layout a car shows.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.entity.MainMenu;
import com.calrolix.beidoucheguanjia.enums.MainMenuEnum;
import com.calrolix.beidoucheguanjia.presenter.BannerPresenter;
import com.calrolix.beidoucheguanjia.presenter.CarMonitorPresenter;
import com.calrolix.beidoucheguanjia.view.CarInfoView;
import com.calrolix.beidoucheguanjia.view.MainMenuView;
import com.calrolix.beidoucheguanjia.view.OilPriceView;
import com.calrolix.beidoucheguanjia.view.adapter.BannerPagerAdapter;
import com.calrolix.beidoucheguanjia.view.adapter.MenuGridAdapter;
import com.calrolix.beidoucheguanjia.view.view.DraggableGridViewPager;
import com.calrolix.ffb.basemapdesn.manager.MapSdkManager;
import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.manager.UserManager;
import com.calrolix.ffb.desnutilslib.util.LogUtil;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.beidoucar.HomeData;
import com.example.ZhongxingLib.utils.CarInfoUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 说明：首页
 *
 */
public class MainMenuAct extends BaseAct implements MainMenuView, CarInfoView, OilPriceView {
    private LinearLayout rootLayout;
    private RelativeLayout viewPagerContainer;//轮播图的容器
    private ViewPager viewPagerMain;// 轮播控件viewPager
    private LinearLayout indicatorLayout;// 轮播控件指示
    //车辆状态
    private RelativeLayout carStateLayout;
    private RelativeLayout middleLayout;
    private RelativeLayout middleNoObdLayout;
    private RelativeLayout middlePowerLayout;//车辆电源脱落状态
    private TextView carStateText;
    private RelativeLayout middleLayoutCopy;
    private LinearLayout leftLayout;//车辆健康度

    //健康度布局
    private Button keepFitButton; //点击查看车辆健康度
    private TextView keepFitText;
    //油耗
    private TextView oilUseText; //油耗
    private TextView oilUseStationText; //平均油耗
    private TextView oilCText;
    private TextView oilCostText; //百公里花费
    //车辆年检到期时间
    private TextView annualText;
    //车辆保险到期时间
    private TextView insuranceText;
    //车辆剩余电量
    private TextView powerText;
    //车辆总里程
    private TextView totalRouteText;
    //设置警戒油价
    private Button oilPriceButton;

    private DraggableGridViewPager gridPager;// 功能控件
    private ViewGroup gridIndicatorGroup;
    /**
     * One dot per grid page. rebuildPageDots replaces the array, and updatePageDots reads it by
     * page index.
     */
    private TextView pageDots[];
    private TextView pageDot;
    /**
     * Last price parsed from the dialog, which the dialog then passes to carPresenter.updateLimit.
     */
    private double oilPrice;
    private BannerPagerAdapter bannerAdapter;

    private MenuGridAdapter menuAdapter;
    private ViewPager bannerPager;
    private LinearLayout bannerIndicator;

    DisplayImageOptions imageOptions;

    private CarInfo carInfo;

    private BannerPresenter bannerPresenter;
    /**
     * Replaced by each showHomeData call and seeded with empty fields in bindListeners, so the oil
     * price dialog always has a value to prefill.
     */
    private HomeData homeData;
    private CarMonitorPresenter carPresenter;

    //自动滚动banner
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 10 moves the banner one page forward and posts itself again 3000 ms later,
            // so one send keeps the loop running until removeMessages(10). Each extra send starts
            // another chain, which is why every start is paired with a removal elsewhere.
            switch (msg.what) {
                case 10:
                    bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
                    handler.sendEmptyMessageDelayed(10, 3000);
                    break;
            }
        }
    };
    /**
     * Shared by the oil price and keep-fit buttons. It tells them apart by comparing the clicked
     * view's identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        private AlertDialog.Builder builder;

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            if (v == oilPriceButton) {//设置警戒油价
                //创建对话框
                builder = new AlertDialog.Builder(MainMenuAct.this, AlertDialog.THEME_HOLO_LIGHT);

                //加载自定义布局文件
                View view = LayoutInflater.from(MainMenuAct.this).inflate(R.layout.dilog_set_oil_price, null);
                builder.setView(view);
                // The input comes from the inflated dialog layout, so it must be looked up on that
                // view and not on the activity.
                final EditText priceInput = (EditText) view.findViewById(R.id.et_oil_price);
                //设置positive按钮,和监听
                builder.setPositiveButton(R.string.home_queding, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field, or one that is no number such as a lone ".", leaves the
                        // limit as it was. Otherwise the new limit is sent first and the home data
                        // is reloaded afterwards.
                        String price = priceInput.getText().toString();
                        if (!TextUtils.isEmpty(price)) {
                            try {
                                oilPrice = Double.valueOf(price);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            carPresenter.updateLimit(oilPrice);
                            carPresenter.loadHomeData();
                        }
                    }
                });

                //反选按钮
                builder.setNegativeButton(R.string.home_quxiao, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                //创建对话框
                builder.create();
                // Prefills the input with the last oil price from homeData. bindListeners seeds
                // homeData before it attaches this listener, so homeData is never null here.
                priceInput.getText().clear();
                priceInput.append(homeData.oilPrice + "");

                //显示
                builder.show();
            } else if (v == keepFitButton) {
                // The keep-fit button only opens CarKeepFitAct and passes no extras.
                Intent keepFitIntent = new Intent(MainMenuAct.this, CarKeepFitAct.class);
                startActivity(keepFitIntent);
            }

        }
    };
    ImageLoader imageLoader;


    /**
     * Marks dot currPos as selected and every other dot as plain, so currPos must be below
     * pageDots.length. Example: 3 pages and currPos 1 give dot 1 radio_sel and dots 0 and 2 radio.
     */
    private void updatePageDots(int currPos) {
        for (int i = 0; i < pageDots.length; i++) {
            pageDots[currPos].setBackgroundResource(R.drawable.radio_sel);
            if (currPos != i) {
                pageDots[i].setBackgroundResource(R.drawable.radio);
            }
        }
    }

    /**
     * Builds one stretched image per URL. The dot count comes from AppConfig.bannerImages rather
     * than from urls, so the dots follow that list even when a different list is passed in.
     */
    private void loadBanner(List<String> urls) {

        List<View> list = new ArrayList<View>();
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Images load asynchronously with imageOptions. The shared imageLoadingListener fades
            // an image in only the first time its URL loads.
            imageLoader.displayImage(urls.get(i), imageView, imageOptions, imageLoadingListener);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 设置轮播图片铺满控件
            list.add(imageView);
        }
        // The indicator is rebuilt before the new adapter is set, so the dots exist when the page
        // listener recolors them.
        buildBannerIndicator();
        bannerAdapter = new BannerPagerAdapter(list);
        bannerPager.setAdapter(bannerAdapter);
        // A new adapter always starts on the first page, whatever page the old banner was showing.
        bannerPager.setCurrentItem(0);
        bannerPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN drops the pending message 10, so auto-scroll stops while a finger is
                // on the banner. ACTION_UP posts it again. Returning false lets the pager still
                // handle the swipe.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeMessages(10);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.sendEmptyMessageDelayed(10, 3000);// 轮播控件开始自动滚动
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        bannerPager.setOnPageChangeListener(pageChangeListener);

    }

    /**
     * Dots are created, one a page, when the grid has two pages or more. A single page leaves the
     * group empty, and pageDots keeps whatever it held before.
     */
    private void rebuildPageDots() {
        gridIndicatorGroup.removeAllViews();
        if (gridPager.getPageCount() > 1) {

            pageDots = new TextView[gridPager.getPageCount()];
            for (int i = 0; i < gridPager.getPageCount(); i++) {
                pageDot = new TextView(this);
                // Each dot is 18 by 18 pixels, since LayoutParams sizes are in pixels.
                pageDot.setLayoutParams(new ViewGroup.LayoutParams(18, 18));
                pageDots[i] = pageDot;
                if (i == 0) {
                    pageDots[i].setBackgroundResource(R.drawable.radio_sel);
                } else {
                    pageDots[i].setBackgroundResource(R.drawable.radio);
                }
                gridIndicatorGroup.setPadding(0, 0, 0, 0);
                gridIndicatorGroup.addView(pageDots[i]);
            }
        }
    }

    /**
     * Maps product type to its BMUserTypeConfig. It stays empty until onConfigLoaded runs, and
     * until then onCarInfoLoaded changes no views.
     */
    HashMap<String, BMUserTypeConfig> configMap = new HashMap<String, BMUserTypeConfig>();

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // The indicator has bannerImages.size()/2 dots, and the page position is taken modulo
            // that count. For example, with 6 URLs there are 3 dots, and page 4 selects dot 1.
            for (int i = 0; i < AppConfig.bannerImages.size() / 2; i++) {
                // The cast holds because buildBannerIndicator adds only ImageViews, and in the
                // same count as this loop.
                ImageView ivIndicator = (ImageView) bannerIndicator
                        .getChildAt(i);
                if (position % (AppConfig.bannerImages.size() / 2) == i) {// 动态设置指示器图标
                    ivIndicator.setImageResource(R.drawable.pager_n);
                } else {
                    ivIndicator.setImageResource(R.drawable.page_p);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Shared by every banner image, so the fade-in record spans all banner loads.
     */
    private ImageLoadingListener imageLoadingListener = new FadeInImageListener();

    /**
     * Builds bannerImages.size()/2 dots of 20 by 20 pixels with a 15 pixel right margin, with the
     * first one selected. Example: 6 URLs give 3 dots, and 5 URLs give 2. All dots share one
     * params object.
     */
    private void buildBannerIndicator() {
        // 设置指示器图标大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
        params.rightMargin = 15;
        bannerIndicator.removeAllViews();
        for (int i = 0; i < AppConfig.bannerImages.size() / 2; i++) {
            ImageView imageView = new ImageView(this);
            if (i == 0) {// 动态设置指示器图标
                imageView.setImageResource(R.drawable.pager_n);
            } else {
                imageView.setImageResource(R.drawable.page_p);
            }
            imageView.setLayoutParams(params);
            bannerIndicator.addView(imageView);
        }

    }

    /**
     * Opens CarTreeListAct whatever the requestType.
     */
    @Override
    public void onRefresh(int requestType) {
        startAct(this, CarTreeListAct.class, null);
    }

    @Override
    public void onCarInfoLoaded(CarInfo info) {//车辆信息数据变化
        // The car is persisted to AppConfig, CarInfoUtils and the SIM id store before any view
        // work. These saved copies update even when no product config matches.
        carInfo = info;
        AppConfig.getInstance().saveCarInfo(getAppContext(), info);
        setActTitle(info.getUser_name());

        CarInfoUtils.saveCarInfo(this, info);
        AppConfig.saveSimId(this, info.getSim_id());

        //车辆状态赋值
        if (configMap.size() != 0 && configMap.get(info.getProduct_type()) != null) {
            if (configMap.get(info.getProduct_type()).isOBDDevice == 0) {
                middlePowerLayout.setVisibility(View.VISIBLE);
                middleLayout.setVisibility(View.GONE);
            } else {
                middlePowerLayout.setVisibility(View.GONE);
                middleLayout.setVisibility(View.VISIBLE);
            }
            // Motion state "0" shows the offline banner with the device_outLine text. Any other
            // value hides it.
            if (info.getMotionState().equals("0")) {
                carStateLayout.setVisibility(View.VISIBLE);
                carStateText.setText(getResources().getString(R.string.device_outLine));
            } else {
                carStateLayout.setVisibility(View.GONE);
            }
            BMUserTypeConfig config = configMap.get(info.getProduct_type());
            // The flag is stored as text, so isOBDDevice 0 becomes "0".
            AppConfig.saveObdFlag(this,config.isOBDDevice + "");
            // The media settings may change the menu, so the dots are rebuilt to match the grid's
            // current page count.
            menuAdapter.setMedia(config.Photo, config.Video);
            rebuildPageDots();
            LogUtil.d("carInfo", "   carInfo:" + info);
        }

    }

    @Override
    public void showHomeData(final HomeData data) {
        // Set before posting to the UI thread, so an oil price dialog opened in between already
        // prefills the new price.
        this.homeData = data;
        // All view updates run on the UI thread, so this callback may arrive from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //健康指数
                keepFitButton.setText(data.fraction + getString(R.string.str_score1));
                //车辆使用效率
                DecimalFormat df = new DecimalFormat("0.00");
                String avgFuel = df.format(Double.valueOf(data.avgFuel));
                oilUseStationText.setText(getString(R.string.home_xichecishu) + avgFuel + getString(R.string.str_liter));
                //车辆百公里花费
                String oilKmPrice = df.format(Double.valueOf(data.hundredKilometersPrice));
                oilCostText.setText(getString(R.string.home_dalacishu) + oilKmPrice + getString(R.string.str_yuan));
                AppConfig.saveOilPrice(MainMenuAct.this, data.oilPrice);

                //车辆年检到期时间
                String annualTime = data.annualExpiredTime;
                //车辆保险到期时间
                String insuranceExporedTime = data.insuranceExpiredTime;
                //车辆剩余电量
                String obdPower = data.betteryV;
                if (!TextUtils.isEmpty(obdPower)) {
                    //数值大于100时表示电压(减去100后显示,单位V),否则为百分比
                    String unit = "%";
                    try {
                        // Example: "112.5" is above 100, so it shows as 12.50V. "80" shows as 80%.
                        // Text that is no number stays as it is with %, after the stack trace is
                        // printed.
                        double voltage = Double.parseDouble(obdPower);
                        if (voltage > 100) {
                            unit = "V";
                            obdPower = new DecimalFormat("#.00").format(voltage - 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    powerText.setText(obdPower + unit);
                } else {
                    powerText.setText(getString(R.string.cent_no_set));
                }
                //车辆总里程
                String obdTotalRoute = data.totalDistance;
                // "-10000" means not set. A leading minus means overdue, and the minus is dropped,
                // so "-15" shows 15 in the overdue text, while a lone "-" is shown as is. Any
                // other value fills the remaining-time text.
                if (!TextUtils.isEmpty(annualTime)) {
                    if (annualTime.equals("-10000")) {
                        annualText.setText(getString(R.string.cent_no_set));
                    } else {
                        if (annualTime.startsWith("-")) {
                            if (annualTime.length() > 1) {
                                annualTime = annualTime.substring(1, annualTime.length());
                                annualText.setText(String.format(getString(R.string.cent_is_overdue), annualTime));
                            } else {
                                annualText.setText(String.format(getString(R.string.cent_is_overdue), annualTime));
                            }
                        } else {
                            annualText.setText(String.format(getString(R.string.cent_time_remaining), annualTime));
                        }
                    }
                } else {
                    annualText.setText(getString(R.string.cent_no_set));
                }

                // Same rules as the inspection date: "-10000" is not set, a leading minus is
                // overdue with the minus dropped, and anything else is time remaining.
                if (!TextUtils.isEmpty(insuranceExporedTime)) {
                    if (insuranceExporedTime.equals("-10000")) {
                        insuranceText.setText(getString(R.string.cent_no_set));
                    } else {
                        if (insuranceExporedTime.startsWith("-")) {
                            if (insuranceExporedTime.length() > 1) {
                                insuranceExporedTime = insuranceExporedTime.substring(1, insuranceExporedTime.length());
                                insuranceText.setText(String.format(getString(R.string.cent_is_overdue), insuranceExporedTime));
                            } else {
                                insuranceText.setText(String.format(getString(R.string.cent_is_overdue), insuranceExporedTime));
                            }
                        } else {
                            insuranceText.setText(String.format(getString(R.string.cent_time_remaining), insuranceExporedTime));
                        }
                    }
                } else {
                    insuranceText.setText(getString(R.string.cent_no_set));
                }

                // Mileage text is shown as given, with the km unit appended. An empty value shows
                // the not-set text.
                if (!TextUtils.isEmpty(obdTotalRoute)) {
                    totalRouteText.setText(obdTotalRoute + getString(R.string.str_km_unit));
                } else {
                    totalRouteText.setText(getString(R.string.cent_no_set));
                }
            }
        });
        LogUtil.d("onGetHomeData", " homeData:" + data);

    }

    @Override
    public void showTitle(String title) {
        setActTitle(title);
    }

    @Override
    public void onListLoaded(List datas) {

    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_main_menu);

        // imageLoader and imageOptions must be set before loadBanner uses them to display the
        // banner images.
        initImageLoader();

    }

    @Override
    public void onConfigLoaded(List configList) {
        // Only the first list element is read, cast to a map that replaces configMap's contents. A
        // null or empty list keeps the old map.
        if (configList != null && configList.size() > 0) {
            HashMap<String, BMUserTypeConfig> map = (HashMap<String, BMUserTypeConfig>) configList.get(0);
            configMap.clear();
            configMap.putAll(map);
        }
    }

    @Override
    public void initViews() {
        User user = UserManager.getUser(this);
        // Without a user that has a login type, none of the view fields below are assigned.
        if (user != null && !TextUtils.isEmpty(user.getLoginType())) {
            // 保存登录信息
            AppConfig.getInstance().saveUser(getAppContext(), user);

            Button leftButton = getLeftTitleButton();
            leftButton.setText(R.string.str_setting);
            leftButton.setCompoundDrawables(null, null, null, null);

            getRightTitleButton().setText(getString(R.string.str_car_list));

            bannerPager = (ViewPager) findViewById(R.id.viewPager_main);
            bannerIndicator = (LinearLayout) findViewById(R.id.indicator);

            rootLayout = (LinearLayout) findViewById(R.id.rootView);
            viewPagerContainer = (RelativeLayout) findViewById(R.id.container_viewPager);
            // Same ids as bannerPager and bannerIndicator, so both pairs refer to the same views.
            viewPagerMain = (ViewPager) findViewById(R.id.viewPager_main);
            indicatorLayout = (LinearLayout) findViewById(R.id.indicator);

            //车辆当前状态信息
            carStateLayout = (RelativeLayout) findViewById(R.id.view_car_state);
            middleLayout = (RelativeLayout) findViewById(R.id.rl_middle);
            middleNoObdLayout = (RelativeLayout) findViewById(R.id.rl_middle_noobd);
            middlePowerLayout = (RelativeLayout) findViewById(R.id.rl_middle_power);
            carStateText = (TextView) findViewById(R.id.tv_car_state);
            // Same id as middleLayout, so both fields refer to the same layout.
            middleLayoutCopy = (RelativeLayout) findViewById(R.id.rl_middle);
            leftLayout = (LinearLayout) findViewById(R.id.ll_left);
            keepFitButton = (Button) findViewById(R.id.btn_car_keepfit);
            keepFitText = (TextView) findViewById(R.id.tv_car_keep_fit);
            oilUseText = (TextView) findViewById(R.id.tv_oil_use);
            oilUseStationText = (TextView) findViewById(R.id.tv_oil_use_station);
            oilCText = (TextView) findViewById(R.id.tv_oil_c);
            oilCostText = (TextView) findViewById(R.id.tv_oil_cost);
            annualText = (TextView) findViewById(R.id.tv_annual);
            insuranceText = (TextView) findViewById(R.id.tv_insurance);
            powerText = (TextView) findViewById(R.id.tv_obd_power);
            totalRouteText = (TextView) findViewById(R.id.tv_obd_total_route);
            oilPriceButton = (Button) findViewById(R.id.btn_set_oilPrice);
            //刷新赋值，布局界面确定
            menuAdapter = new MenuGridAdapter(this);
            gridPager = (DraggableGridViewPager) findViewById(R.id.draggable_grid_view_pager);
            gridPager.setAdapter(menuAdapter);
            // The banner first shows AppConfig.bannerImages, until showBanners supplies another
            // list.
            loadBanner(AppConfig.bannerImages);
            gridIndicatorGroup = (ViewGroup) findViewById(R.id.viewGroup);
            LogUtil.d("getPageCount()", gridPager.getPageCount() + "");
            // The menu is refreshed before the dots are built, so the dot count matches the grid's
            // page count.
            menuAdapter.refresh();
            rebuildPageDots();

            gridPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position maps to a MainMenu entry, and MainMenuEnum.gotoUi opens
                    // the screen for it.
                    MainMenu menu = menuAdapter.getMenu(position);
                    MainMenuEnum.gotoUi(MainMenuAct.this, menu);
                }
            });
            gridPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Grid page changes recolor the grid dots. The banner uses its own listener
                    // and indicator.
                    updatePageDots(position);
                }
            });
            MapSdkManager.getInstance(this).init().initMap(getApplicationContext());

        }
    }

    @Override
    public void showBanners(List<String> banners) {
        // Rebuilds the whole banner, adapter included, from the presenter's URL list.
        loadBanner(banners);
    }


    @Override
    public void bindListeners() {

        // Eight empty strings stand in until showHomeData supplies real data, so the dialog
        // prefill has an object to read.
        homeData = new HomeData("", "", "", "", "", "", "", "");
        bannerPresenter = new BannerPresenter(this, this);
        // Both presenters take this activity as their view and report back through the callbacks
        // in this class.
        carPresenter = new CarMonitorPresenter(this, this, this);

        oilPriceButton.setOnClickListener(clickListener);
        keepFitButton.setOnClickListener(clickListener);
    }


    @Override
    public void onRefresh() {
        // Reloads only the home data, not the car info or the banners.
        carPresenter.loadHomeData();
    }

    @Override
    public void onNoData() {

    }

    public void initImageLoader() {

        // One image is used as the placeholder while loading, for an empty URI and on failure.
        // Images are cached in memory only, not on disk.
        imageLoader = ImageLoader.getInstance();
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_photos_my)
                .showImageForEmptyUri(R.drawable.bg_photos_my)
                .showImageOnFail(R.drawable.bg_photos_my)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .considerExifParams(true)
                .build();

    }

    @Override
    public void openSettings() {
        startAct(this, SettingAct.class, null);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending banner message before the activity is torn down.
        handler.removeMessages(10);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(10);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so menu changes made on other screens show up, and the dots are
        // rebuilt to match.
        menuAdapter.refresh();
        rebuildPageDots();

        // Starts the banner loop. onPause removes it, so each visible period runs a single chain.
        handler.sendEmptyMessageDelayed(10, 3000);
        carPresenter.resetCountdown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(10);
    }


    /**
     * The URI list is static and synchronized, so it is shared by all instances and threads for
     * the whole process. An image fades in only the first time its URI completes, and the list
     * grows by one entry for each new URI.
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener {

        static final List<String> loadedUris = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
    }
}
