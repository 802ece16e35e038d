package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 电子围栏 on the Google JS map; the intent carries the car's "macId". The screen shows its title (the manifest's label).
 */
public class GoogleJSDefenceSettingAct extends BaseAct {
}
