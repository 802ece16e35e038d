package com.calrolix.beidoucheguanjia.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The route screen's pager: a page a day.
 */
public class RoutePager extends ViewPager {
    public RoutePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
