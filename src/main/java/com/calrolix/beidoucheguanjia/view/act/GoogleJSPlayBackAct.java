package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 历史轨迹 on the Google JS map; the intent may carry a route's "date" and "time". The screen shows its title (the manifest's label).
 */
public class GoogleJSPlayBackAct extends BaseAct {
}
