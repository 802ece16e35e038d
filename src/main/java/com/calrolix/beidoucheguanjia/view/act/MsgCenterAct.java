package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 消息中心. The screen shows its title (the manifest's label).
 */
public class MsgCenterAct extends BaseAct {
}
