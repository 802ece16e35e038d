package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * 图片. The screen shows its title (the manifest's label).
 */
public class PicturesAct extends BaseAct {
}
