/*
 * String adapter for popup lists in the single-text layout. setData clears the rows and then adds
 * the given names, replacing what was shown.
 */
package com.calrolix.beidoucheguanjia.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The names a popup list offers.
 */
public class PopupListAdapter extends ArrayAdapter<String> {
    public PopupListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setData(List<String> data) {
        clear();
        addAll(data);
    }
}
