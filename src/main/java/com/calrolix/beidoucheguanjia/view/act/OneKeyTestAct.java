package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 一键检测. The screen shows its title (the manifest's label).
 */
public class OneKeyTestAct extends BaseAct {
}
