package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 车辆位置 on the Google JS map. The screen shows its title (the manifest's label).
 */
public class GoogleJSTrackAct extends BaseAct {
}
