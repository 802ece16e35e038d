package com.calrolix.ffb.desngooglemapjs.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 历史轨迹 on the Google JS map. The screen shows its title (the manifest's label).
 */
public class PlayBackGoogleJsAty extends BaseAct {
}
