/*
 * Shows a car's live position on a Baidu map and offers map controls around it. CarTrackPresenter
 * pushes points in through the TrackView callbacks. addTrackPoint appends each point to markerList
 * and redraws the track, while showHistoryMap hands the first history record to BaiduMapHelper.
 * The buttons read the newest point in markerList to recenter the map, open a panorama or start
 * navigation from the user's location. Three check boxes switch the traffic, satellite and
 * perspective modes. Tracking starts in onResume and stops in onPause and onDestroy, alongside the
 * map helper's own lifecycle calls.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.presenter.CarTrackPresenter;
import com.calrolix.beidoucheguanjia.view.TrackView;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.BaiduMap.BaiduMapHelper;
import com.example.BaiduMap.BaseBaiduMaps;
import com.example.BaiduMap.entity.NaviEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 车辆位置页面 */
public class TrackFragAct extends BaseAct implements View.OnClickListener, TrackView {

    /**
     * Created in onCreateAct with this screen as both context and view. Its requestTrack,
     * startTrack and stopTrack calls drive the position updates that come back through
     * addTrackPoint.
     */
    public CarTrackPresenter trackPresenter;//获取位置信息

    private CheckBox roadConditionCheckBox,//路况
                     satelliteCheckBox,
                     perspectiveCheckBox;
    /**
     * The title bar's right button; setTitleText writes its label.
     */
    private Button refreshTimeButton;
    private MapView mapView;//地图
    private ImageView locateCarPeopleButton,//定位车旁人
                     carLocationButton,
                     panoramaButton,//开启全景
                     userLocationButton;
    /**
     * Set by addTrackPoint to the same object it appends last to markerList. It is null until the
     * first point arrives, and that keeps the panorama button inert.
     */
    private MarkerDataEntity lastEntity;//最新汽车的位置信息

    /**
     * Cleared when the perspective box is checked and set again when it is unchecked.
     */
    private boolean followCar = true;//车辆视角

    /**
     * Grows by one entry per addTrackPoint and is passed whole to the redraw each time. Its last
     * element is the point used for recentering, by the car button and for navigation.
     */
    private List<MarkerDataEntity> markerList;//存放车辆的位置信息
    /**
     * Holds the single "my location" marker, so the next location fix can remove it before adding
     * a new one.
     */
    Marker userLocationMarker;
    private BaiduMapHelper mapHelper;

    /**
     * Shared by all three check boxes and dispatched on the view id.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_road_condition://开启路况
                    if (isChecked) {
                        mapHelper.setTrafficEnabled(isChecked);
                        ToastUtil.show(TrackFragAct.this, getString(R.string.str_lukuang_on));
                    } else {
                        mapHelper.setTrafficEnabled(isChecked);
                        ToastUtil.show(TrackFragAct.this, getString(R.string.str_lukuang_off));
                    } break;
                case R.id.cb_satellite:
                    if (isChecked) {
                        mapHelper.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                        ToastUtil.show(TrackFragAct.this, getString(R.string.str_weixing_on));
                    } else {
                        mapHelper.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                        ToastUtil.show(TrackFragAct.this, getString(R.string.str_weixing_off));
                    } break;

                case R.id.cb_shijiao:

                    // The tip flag is read first, so the notice dialog appears only when the
                    // perspective box becomes checked and the user has not turned the tip off.
                    boolean showTip = AppConfig.isShowLocationTip(TrackFragAct.this);

                    if (perspectiveCheckBox.isChecked()) {//车辆视角
                        followCar = false;
                        if (showTip) {
                            showLocationNoticeDialog(TrackFragAct.this);
                        }
                    } else {
                        followCar = true;
                    }
                    break;
                default: break;
            }
        }
    };

    /** 定位警告 Dialog 提示 */
    public void showLocationNoticeDialog(Context context) {
        // The dialog cannot be cancelled, so one of its two buttons must close it. Only the
        // positive button clears the stored tip flag; cancelling means the tip shows again the
        // next time the box is checked.
        new AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setCancelable(false)
            .setTitle(getString(R.string.please_note))
            .setMessage(getString(R.string.str_loc_content))
            .setPositiveButton(
                getString(R.string.no_longer_tip),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppConfig.setShowLocationTip(TrackFragAct.this, false);
                        dialog.dismiss();
                    }
                })
            .setNegativeButton(
                getString(R.string.home_quxiao),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Guards the navigation listener, so one click on the car-side button starts navigation at
     * most once even though location fixes keep arriving.
     */
    private boolean naviStarted = false;

    @Override public void addTrackPoint(MarkerDataEntity point) {//添加实时车辆位置到List
        lastEntity = point;
        point.setMore(false);
        markerList.add(point);
        // The whole list is passed on every call, together with the current state of the
        // perspective box.
        mapHelper.showTrackMarkers(markerList, R.drawable.car, perspectiveCheckBox.isChecked());//显示图标
    }

    @Override public void showHistoryMap(List historyList) {//加载历史位置数据
        if (historyList != null && historyList.size() > 0)
        {
            // Only the first record is used, cast to a HashMap. A null or empty list leaves the
            // map as it is.
            HashMap hashMap = (HashMap) historyList.get(0);
            mapHelper.showHistory(hashMap);
        }
    }

    @Override public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.frag_track);
        // The helper is built here because initViews and every listener call into it.
        mapHelper = new BaiduMapHelper();
        mapHelper.init(this);
        mapHelper.setDisplayMode(0);
        trackPresenter = new CarTrackPresenter(this, this);
    }

    @Override public void initViews() {
        setActTitle(getString(R.string.home_cheliangweizhi));

        refreshTimeButton = getRightTitleButton();
        refreshTimeButton.setBackgroundResource(R.drawable.refresh_time);

        roadConditionCheckBox = (CheckBox) findViewById(R.id.cb_road_condition);//路况
        satelliteCheckBox = (CheckBox) findViewById(R.id.cb_satellite);
        perspectiveCheckBox = (CheckBox) findViewById(R.id.cb_shijiao);//视觉转换
        mapView = (MapView) findViewById(R.id.mv_track);
        locateCarPeopleButton = (ImageView) findViewById(R.id.btn_location_car_people);
        carLocationButton = (ImageView) findViewById(R.id.im_car_location);
        userLocationButton = (ImageView) findViewById(R.id.im_user_location);
        panoramaButton = (ImageView) findViewById(R.id.btn_open_panorama);

        // Must exist before any track point or button click reads it.
        markerList = new ArrayList<>();//存放车辆的位置信息

        // Zoom level 17 is the starting scale passed with the map view.
        mapHelper.bindMapView(mapView, 17.0F);
        mapHelper.bindActivity(this);
        mapHelper.setMarkerClickable(false);
        // A listener that does nothing. The car-side and user-location buttons later install their
        // own listeners through this same setter.
        mapHelper.setOnLocationListener(new BaseBaiduMaps.OnLocationListener() {
            @Override public void onLocation(BDLocation location) { //定位监听
            }
        });

        // A map refresh recenters on the newest point and asks the presenter for a fresh track.
        mapHelper.setOnRefreshListener(new BaseBaiduMaps.OnRefreshListener() {
            @Override public void onRefresh() {
                recenterOnLastPoint();
            }
        });
    }

    @Override public void refreshMap() {
        mapHelper.refresh();
    }

    @Override public void setTitleText(String text) {
        refreshTimeButton.setText(text);
    }

    @Override
    public void bindListeners() {
        roadConditionCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        satelliteCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        perspectiveCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        locateCarPeopleButton.setOnClickListener(this);
        carLocationButton.setOnClickListener(this);
        userLocationButton.setOnClickListener(this);
        panoramaButton.setOnClickListener(this);
    }

    //重新 回到最后车辆位置
    public void recenterOnLastPoint() {
        // With no points yet there is nothing to center on, so only a new track request is made.
        // Otherwise the map first moves to the newest point.
        if (markerList.size() == 0) {
            trackPresenter.requestTrack();
        } else {
            MarkerDataEntity mapEntity = markerList.get(markerList.size() - 1);
            LatLng latLng = new LatLng(mapEntity.getLat(), mapEntity.getLng());
            mapHelper.moveTo(latLng);
            trackPresenter.requestTrack();
        }
    }

    @Override
    public void onClick(View view) {
        // The flag is reset so each click can start a fresh navigation; the listener then waits
        // for the next location fix.
        if (view.getId() == R.id.btn_location_car_people) {//定位车旁导航
            naviStarted = false;//再次启动导航
            mapHelper.setOnLocationListener(new BaseBaiduMaps.OnLocationListener() {
                @Override
                public void onLocation(BDLocation location) {
                    // While there is no car point, a fix is ignored and the flag stays false. A
                    // later fix can then still start navigation once a point has arrived.
                    if (markerList.size() == 0 || naviStarted) {
                        return;
                    }
                    MarkerDataEntity mapEntity = markerList.get(markerList.size() - 1);
                    // The route runs from the device location in the fix to the newest car point.
                    NaviEntity naviEntity = new NaviEntity(TrackFragAct.this, location.getLatitude(), location.getLongitude(), mapEntity.getLat(), mapEntity.getLng());
                    mapHelper.startNavi(naviEntity);
                    naviStarted = true;
                }
            });

        } else {
            if (view.getId() == R.id.im_car_location) {//车辆位置
                // Does nothing until the first car point has been received.
                if (markerList.size() == 0) {
                    return;
                }
                MarkerDataEntity mapEntity = markerList.get(markerList.size() - 1);
                LatLng latLng = new LatLng(mapEntity.getLat(), mapEntity.getLng());
                mapHelper.moveTo(latLng);
            }
            // Each later fix replaces the user marker instead of adding another one.
            if (view.getId() == R.id.im_user_location) {//用户位置
                mapHelper.setOnLocationListener(new BaseBaiduMaps.OnLocationListener() {
                    @Override
                    public void onLocation(BDLocation location) {
                        if (userLocationMarker != null) {
                            userLocationMarker.remove();
                        }

                        MarkerDataEntity mapEntity = new MarkerDataEntity();
                        mapEntity.setLat(location.getLatitude());
                        mapEntity.setLng(location.getLongitude());
                        mapEntity.setUser_name(getString(R.string.str_my_loc));
                        mapEntity.setMore(false);
                        mapEntity.setMyLoc(true);
                        userLocationMarker = mapHelper.addMarker(mapEntity, true, R.drawable.ic_myloc);
                        //将实体类存放过去
                        Bundle bundle = new Bundle();
                        // The entity travels with the marker under the key "markerDataEntity", so
                        // it can be read back from the marker's extra info.
                        bundle.putSerializable("markerDataEntity", mapEntity);
                        userLocationMarker.setExtraInfo(bundle);
                    }
                });
            } else if (view.getId() == R.id.btn_open_panorama) {//开启全景
                // lastEntity stays null until addTrackPoint runs, so the panorama opens only for a
                // known car position.
                if (lastEntity == null) {return;}
                mapHelper.openPanorama(this, lastEntity.getLat(), lastEntity.getLng());
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops tracking again before the map helper releases the map.
        trackPresenter.stopTrack();
        mapHelper.onDestroy();
    }

    /**
     * Tracking stops whenever the screen leaves the foreground and restarts in onResume, so
     * updates arrive only while the screen is visible.
     */
    @Override public void onPause() {
        super.onPause();
        trackPresenter.stopTrack();
        mapHelper.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        if (this instanceof TrackFragAct) {
            trackPresenter.startTrack();
            mapHelper.onResume();
        }
    }

    @Override public void onStatusChanged(int statusCode) {}
}
