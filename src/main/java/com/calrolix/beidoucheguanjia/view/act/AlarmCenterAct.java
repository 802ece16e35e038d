package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 报警中心. The screen shows its title (the manifest's label).
 */
public class AlarmCenterAct extends BaseAct {
}
