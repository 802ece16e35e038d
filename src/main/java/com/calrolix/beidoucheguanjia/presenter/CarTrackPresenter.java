package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.entity.CarInfoConverter;
import com.calrolix.beidoucheguanjia.view.TrackView;
import com.calrolix.ffb.basemapdesn.utils.MapConfig;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.example.ZhongxingLib.api.beidoucar.TrackApi;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.List;

/**
 * Polls the chosen car's position every refresh interval while tracking, and counts the seconds to
 * the next poll down in the view's title text. Each poll goes through the view's map refresh, which
 * calls requestTrack.
 */
public class CarTrackPresenter extends BasePresenter {
    private final Context context;
    private final TrackView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsLeft;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                view.refreshMap();
                secondsLeft = AppConfig.getRefreshSeconds(context);
            }
            view.setTitleText(secondsLeft + "s");
            handler.postDelayed(this, 1000);
        }
    };

    public CarTrackPresenter(Context context, TrackView view) {
        this.context = context;
        this.view = view;
    }

    public void startTrack() {
        stopTrack();
        view.refreshMap();
        secondsLeft = AppConfig.getRefreshSeconds(context);
        view.setTitleText(secondsLeft + "s");
        handler.postDelayed(tick, 1000);
    }

    public void stopTrack() {
        handler.removeCallbacks(tick);
    }

    /**
     * Asks for the car's position now; it reaches the view as a track point.
     */
    public void requestTrack() {
        TrackApi.getTracking(context, AppConfig.getDeviceId(context), MapConfig.currentMapType, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List data) {
                view.addTrackPoint(CarInfoConverter.toMarkerDataEntity((CarInfo) data.get(0)));
            }
        });
    }
}
