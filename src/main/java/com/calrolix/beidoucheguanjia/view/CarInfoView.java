package com.calrolix.beidoucheguanjia.view;

import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.entity.beidoucar.HomeData;

import java.util.List;

/**
 * The home screen as CarMonitorPresenter fills it.
 */
public interface CarInfoView {
    /**
     * The chosen car.
     */
    void onCarInfoLoaded(CarInfo info);

    void showTitle(String title);

    /**
     * All cars as map markers; may come from a worker thread.
     */
    void onListLoaded(List datas);

    /**
     * The product-type configs: a list whose first map goes from product type to its config.
     */
    void onConfigLoaded(List configList);

    void showHomeData(HomeData data);

    void onNoData();
}
