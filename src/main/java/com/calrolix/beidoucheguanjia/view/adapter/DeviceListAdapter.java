/*
 * Array adapter of CarInfo rows shown in the platform's single-text layout. setData swaps the
 * whole list, and getView overwrites each row's text.
 */
package com.calrolix.beidoucheguanjia.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.ZhongxingLib.entity.CarInfo;

import java.util.List;

/**
 * Cars, a row each with the car's name and SIM id.
 */
public class DeviceListAdapter extends ArrayAdapter<CarInfo> {
    public DeviceListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setData(List<CarInfo> cars) {
        // Clearing first makes this a replacement, not an append.
        clear();
        addAll(cars);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the TextView, and its default text is replaced below.
        // For example, name "A1" and SIM "123" show as "A1  123".
        TextView view = (TextView) super.getView(position, convertView, parent);
        CarInfo car = getItem(position);
        view.setText(car.getUser_name() + "  " + car.getSim_id());
        return view;
    }
}
