package com.calrolix.beidoucheguanjia.view.adapter;

import android.content.Context;

/**
 * The shop types a franchisee can join as.
 */
public class ServiceTypeAdapter extends PopupListAdapter {
    public ServiceTypeAdapter(Context context) {
        super(context);
    }

    public String getItemName(int position) {
        return getItem(position);
    }
}
