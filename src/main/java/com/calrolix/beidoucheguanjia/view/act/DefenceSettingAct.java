package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 电子围栏 on the Baidu map. The screen shows its title (the manifest's label).
 */
public class DefenceSettingAct extends BaseAct {
}
