/*
 * Lists the alarm codes from AlarmTypeEnum.getEnable() as rows, each with a name and a
 * ToggleButton. setData stores the accepted-alarm map and shows the rows. Each toggle both updates
 * that map and reports the change to AlarmInfoPresenter.setAcceptWarn along with the adapter's
 * type.
 */
package com.calrolix.beidoucheguanjia.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.enums.AlarmTypeEnum;
import com.calrolix.beidoucheguanjia.presenter.AlarmInfoPresenter;

import java.util.Map;

/**
 * A row per alarm type that can be notified, on when the accepted alarms hold its code; a toggle is
 * saved through the presenter.
 */
public class PushTipAdapter extends BaseAdapter {
    private final Context context;
    private final AlarmInfoPresenter presenter;
    private final String type;
    /**
     * Read once at construction, so row i is always codes[i].
     */
    private final String[] codes = AlarmTypeEnum.getEnable();
    private Map<String, String> acceptMap;

    public PushTipAdapter(Context context, AlarmInfoPresenter presenter, String type) {
        this.context = context;
        this.presenter = presenter;
        this.type = type;
    }

    /**
     * acceptMap's keys are the accepted alarm codes. The rows show once it is set.
     */
    public void setData(String balance, Map<String, String> acceptMap) {
        // The map is kept by reference, so the toggles below also change the caller's map.
        this.acceptMap = acceptMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There are zero rows until setData runs, so getView never reads a null acceptMap.
        return acceptMap == null ? 0 : codes.length;
    }

    @Override
    public Object getItem(int position) {
        return codes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_push_tip, parent, false);
        final String code = codes[position];
        ((TextView) view.findViewById(R.id.tv_push_tip_name)).setText(AlarmTypeEnum.getName(code));
        final ToggleButton toggle = (ToggleButton) view.findViewById(R.id.tb_push_tip);
        // A row is on exactly when its code is a key of acceptMap; the map's values are never
        // looked at.
        toggle.setChecked(acceptMap.containsKey(code));
        // Set again on each getView because rows are recycled and the listener must use the
        // current row's code.
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its checked state before its click listener runs, so this
                // reads the new state.
                if (toggle.isChecked()) {
                    // Keeps the map in step so that a redrawn row shows the new state. The stored
                    // value is just "0".
                    acceptMap.put(code, "0");
                } else {
                    acceptMap.remove(code);
                }
                presenter.setAcceptWarn(type, code, toggle.isChecked());
            }
        });
        return view;
    }
}
