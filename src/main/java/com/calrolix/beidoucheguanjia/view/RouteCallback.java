/*
 * Receives from RoutePresenter a route summary and the home data, and takes an error as an int id.
 */
package com.calrolix.beidoucheguanjia.view;

import com.example.ZhongxingLib.entity.beidoucar.HomeData;
import com.example.ZhongxingLib.entity.beidoucar.Route;

public interface RouteCallback {
    void onRouteLoaded(Route route);

    void onHomeDataLoaded(HomeData homeData);

    void onError(int errorId);
}
