package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 视频. The screen shows its title (the manifest's label).
 */
public class VideosAct extends BaseAct {
}
