/*
 * Fetches the chosen car's route summary for a time range and the home data for a device, handing
 * the first result of each to the RouteCallback. saveOilPrice goes through the shared limit call,
 * so on success menuView.onRefresh runs. All three fields are assigned before the constructor
 * starts its two requests, so the responses always find them set.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;

import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.view.MainMenuView;
import com.calrolix.beidoucheguanjia.view.RouteCallback;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.example.ZhongxingLib.api.beidoucar.HomeDataApi;
import com.example.ZhongxingLib.api.beidoucar.RouteApi;
import com.example.ZhongxingLib.entity.beidoucar.HomeData;
import com.example.ZhongxingLib.entity.beidoucar.Route;

import java.util.Calendar;
import java.util.List;

/**
 * The chosen car's routes of a day, its home data and its oil price. Loading starts in the
 * constructor: today's routes and the home data.
 */
public class RoutePresenter extends BasePresenter {
    private final Context context;
    private final RouteCallback callback;
    private final MainMenuView menuView;

    public RoutePresenter(Context context, RouteCallback callback, MainMenuView menuView) {
        this.context = context;
        this.callback = callback;
        this.menuView = menuView;
        Calendar calendar = Calendar.getInstance();
        // Today's bounds are built in local time: the current date at 00:00:00, then the same date
        // at 23:59:59, which puts the end 86,399 seconds after the start on an ordinary day.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        String start = String.valueOf(calendar.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        queryRoute(start, String.valueOf(calendar.getTimeInMillis()));
        // The home data is asked for the chosen car, or for "0" while none is chosen.
        loadHomeData(AppConfig.getDeviceId(context));
    }

    /**
     * The routes that begin between the two times, in epoch milliseconds.
     */
    public void queryRoute(String startTime, String endTime) {
        // The chosen car is read at each call, so choosing another car changes later queries
        // without a new presenter.
        RouteApi.getRoutes(context, AppConfig.getDeviceId(context), startTime, endTime, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List data) {
                // Only the first Route of the response is passed on; an empty list would throw.
                callback.onRouteLoaded((Route) data.get(0));
            }
        });
    }

    public void saveOilPrice(double price) {
        setLimit(context, menuView, price);
    }

    /**
     * Unlike queryRoute, the device id comes from the caller rather than from the chosen car.
     */
    public void loadHomeData(String deviceId) {
        HomeDataApi.getHomeData(context, deviceId, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List data) {
                callback.onHomeDataLoaded((HomeData) data.get(0));
            }
        });
    }
}
