/*
 * Drives the vehicle monitoring screen: once user-type configs load, it fetches the device list,
 * picks the car to show, loads that car's home data and repeats the fetch on a one-second
 * countdown. A Handler holds the timing state: message 1 delivers the chosen car, and message 2 is
 * a self-rescheduling tick that decrements retryTime and reloads the list when it reaches zero.
 * Device parsing runs on a worker thread that reports back through this Handler or runOnUiThread.
 * When the account has no cars left, a dialog offers the car list or logging out.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.calrolix.beidoucheguanjia.MyApplication;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.entity.CarInfoConverter;
import com.calrolix.beidoucheguanjia.view.CarInfoView;
import com.calrolix.beidoucheguanjia.view.MainMenuView;
import com.calrolix.beidoucheguanjia.view.act.CarTreeListAct;
import com.calrolix.beidoucheguanjia.view.act.LoginAct;
import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.basemapdesn.utils.MapConfig;
import com.calrolix.ffb.desnnetlib.manager.UserManager;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.calrolix.ffb.desnutilslib.util.ConfirmDialog;
import com.example.DXSocketLib.SocketManager;
import com.example.ZhongxingLib.api.beidoucar.HomeDataApi;
import com.example.ZhongxingLib.api.common.DeviceListApi;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;
import com.example.ZhongxingLib.entity.beidoucar.HomeData;
import com.example.ZhongxingLib.utils.CarInfoUtils;

import java.util.HashMap;
import java.util.List;

public class CarMonitorPresenter extends UserTypePresenter {
    private final CarInfoView carView;
    private final MainMenuView settingsView;
    private final Context context;
    /**
     * Seconds left before the next list reload.
     */
    private int retryTime = 10;
    private ConfirmDialog dialog;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * presenter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CarInfo carInfo = (CarInfo) msg.obj;
                    if (carInfo != null) {
                        // Home data is requested with the device id stored in AppConfig at this
                        // moment, not one taken from carInfo.
                        loadHomeData();
                        carView.onCarInfoLoaded(carInfo);
                    }
                    break;
                case 2: {
                    int refreshFlag = msg.arg1;
                    int interval = AppConfig.getRefreshSeconds(context);
                    // Worked example with an interval of 10: a tick at retryTime 0 resets it to
                    // 10, ten more ticks count it down to 0 and reload, so reloads come every
                    // eleven seconds. A value above the interval, after the setting shrank, is
                    // also reset. With an interval of 0 or less, every tick resets and no reload
                    // happens.
                    if (retryTime > 0 && retryTime <= interval) {
                        retryTime--;
                        if (retryTime == 0) {
                            // The first tick after startCountdown carries arg1 0, so an immediate
                            // reload asks for refresh false; later ticks carry 1.
                            loadCarList(refreshFlag);
                        }
                    } else {
                        retryTime = interval;
                    }
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = 1;
                    // Each tick schedules the next, so ticking goes on until pending message 2 is
                    // removed.
                    handler.sendMessageDelayed(message, 1000);
                    break;
                }
            }
        }
    };

    public CarMonitorPresenter(CarInfoView carView, MainMenuView settingsView, Context context) {
        super(context);
        this.carView = carView;
        this.settingsView = settingsView;
        this.context = context;
        // Starting at 1 makes the first countdown tick reload at once instead of waiting a full
        // interval.
        this.retryTime = 1;
        // The car list is first requested from applyUserTypes, after these configs arrive.
        loadUserTypes();
    }

    public void startCountdown() {
        // Removing pending ticks first keeps repeated calls from running several tick chains at
        // once.
        handler.removeMessages(2);
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 0;
        handler.sendMessage(msg);
    }

    public void updateLimit(double distance) {
        setLimit(context, settingsView, distance);
    }

    public void loadCarList(final int refreshFlag) {
        String customId = AppConfig.getCustomId(context);
        // 1 maps to refresh true; any other value maps to false.
        final boolean refresh = refreshFlag == 1;
        // In mode 0 the logged-in user's own id replaces the stored custom id and is saved as the
        // current one.
        if (CarTreeListAct.mode == 0) {
            customId = UserManager.getUser(context).getUserId();
            AppConfig.saveUserId(context, customId);
        }
        DeviceListApi.getDeviceList(context, customId, MapConfig.mapTypeBaidu, refresh, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(context, message);
            }

            @Override
            public void onSuccess(final List data) {
                // An empty response is ignored, leaving the current view as it is.
                if (data.size() != 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceListByCustomId dl = (DeviceListByCustomId) data.get(0);
                            List<CarInfo> decidedCarList = dl.getMoreCarToMap();
                            // No cars: cached car data and the selected car are cleared, and the
                            // dialog is shown only when the context is an Activity, since
                            // runOnUiThread needs one.
                            if (decidedCarList.size() == 0) {
                                CarInfoUtils.clear(context);
                                AppConfig.clearSelectedCar(context);
                                if (context instanceof Activity) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            carView.showTitle("");
                                            showExitDialog();
                                        }
                                    });
                                }
                            } else {
                                List<MarkerDataEntity> carBdInfosList
                                        = CarInfoConverter.toMarkerDataEntityList(decidedCarList);
                                carView.onListLoaded(carBdInfosList);
                                Message msg = new Message();
                                msg.what = 1;
                                // Defaults to the first car; a car whose SIM id equals the saved
                                // one takes its place, so the earlier selection survives a reload.
                                msg.obj = decidedCarList.get(0);
                                final String sim = AppConfig.getSimId(context);
                                if (!TextUtils.isEmpty(sim)) {
                                    for (CarInfo car : decidedCarList) {
                                        if (car.getSim_id().equals(sim)) {
                                            msg.obj = car;
                                            break;
                                        }
                                    }
                                    // Both branches send the same message; only the chosen car can
                                    // differ.
                                    handler.sendMessage(msg);
                                } else {
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                    }).start();
                }
            }
        });

    }

    @Override
    void applyUserTypes(List<HashMap<String, BMUserTypeConfig>> data) {
        carView.onConfigLoaded(data);
        // Passes 1, so the first list load after the configs arrive asks for a refresh.
        loadCarList(1);
    }

    public void stopCountdown() {
        handler.removeMessages(2);
    }

    public void resetCountdown() {
        // Back to 1, so the restarted countdown reloads on its first tick.
        retryTime = 1;
        startCountdown();
    }

    public void loadHomeData() {
        String deviceId = AppConfig.getDeviceId(context);
        // Device id "0" means no device, so nothing is requested.
        if (!deviceId.equals("0")) {
            HomeDataApi.getHomeData(context, deviceId, new ResponseCallback() {
                @Override
                public void onFailure(NetworkReasonEnums reason, String message) {
                    showMessage(context, message);
                }

                @Override
                public void onSuccess(List data) {
                    // Only the first element of the response is used.
                    HomeData homedata = (HomeData) data.get(0);
                    carView.showHomeData(homedata);
                }
            });
        }
    }

    public void showExitDialog() {
        // The dialog is built once and reused; its button listeners are set again each time it is
        // shown.
        if (dialog == null) {
            dialog = new ConfirmDialog(context, context.getString(R.string.xn_tishi),
                    context.getString(R.string.str_no_device_or_expire));
        }
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setPositiveButton(context.getString(R.string.str_car_list), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, CarTreeListAct.class);
                    context.startActivity(i);
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton(context.getString(R.string.main_tuichudenglu), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logging out calls updateSensorState(true), clears the stack above the login
                    // screen with an isChanged extra, updates the stored and in-memory login
                    // flags, closes the socket, resets the car list selection and then finishes
                    // this screen, which needs the context to be an Activity.
                    Intent i = new Intent(context, LoginAct.class);
                    MyApplication.getInstance().updateSensorState(true);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // 标识改变
                    i.putExtra("isChanged", true);
                    AppConfig.saveLoginState(context, true);
                    AppConfig.getInstance().setLoggedIn(false);
                    SocketManager.getInstance().close(context);
                    context.startActivity(i);
                    CarTreeListAct.resetSelection();
                    ((Activity) context).finish();
                    dialog.dismiss();
                }
            });
        }
    }

}
