package com.calrolix.beidoucheguanjia.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.R;
import com.example.ZhongxingLib.entity.beidoucar.Route;

import java.util.List;

/**
 * A day's routes: a row each with its times and distance, and a button that plays it back.
 */
public abstract class RouteListAdapter extends ArrayAdapter<Route.RouteData> {
    public RouteListAdapter(Context context, List<Route.RouteData> rows) {
        super(context, R.layout.item_route, rows);
    }

    /**
     * The row's playback button; time is the route's begin time.
     */
    public abstract void onItemPlayBack(String time);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_route, parent, false);
        final Route.RouteData row = getItem(position);
        ((TextView) view.findViewById(R.id.tv_route)).setText(row.beginTime + " ~ " + row.endTime + "  "
                + row.distance + "Km");
        view.findViewById(R.id.btn_play_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemPlayBack(row.beginTime);
            }
        });
        return view;
    }
}
