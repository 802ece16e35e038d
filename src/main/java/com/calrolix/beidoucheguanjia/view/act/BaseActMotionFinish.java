package com.calrolix.beidoucheguanjia.view.act;

import com.calrolix.beidoucheguanjia.BaseAct;

/**
 * The base of the settings screens that finish when their task is done.
 */
public abstract class BaseActMotionFinish extends BaseAct {
}
