package com.example.Command.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 车辆控制, the command pages for UserInfoHolder.userInfo's device. The screen shows its title (the
 * manifest's label).
 */
public class WebpageIndexAct extends BaseAct {
}
