package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 附近消息. The screen shows its title (the manifest's label).
 */
public class NearbyMsgAct extends BaseAct {
}
