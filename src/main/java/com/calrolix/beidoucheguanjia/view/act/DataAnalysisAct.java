/*
 * Shows one row for each enabled DataAnalysisEnum value and opens MileageChartAct when the
 * REFRESHTIME row is tapped. items keeps the enum values in the same order as the adapter's
 * labels, so a tapped position maps back to its value.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.enums.DataAnalysisEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计报表: the enabled statistics; mileage opens its chart.
 */
public class DataAnalysisAct extends BaseAct implements AdapterView.OnItemClickListener {
    /**
     * Filled only in initViews, in step with the adapter, so index i here is row i on screen.
     */
    private final List<DataAnalysisEnum> items = new ArrayList<DataAnalysisEnum>();

    @Override
    public void initViews() {
        setContentLayout(R.layout.act_list);
        getLeftTitleButton();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (DataAnalysisEnum item : DataAnalysisEnum.values()) {
            // A value whose getIsEnable() is anything but 1 gets neither a row nor an items entry,
            // which keeps both lists aligned.
            if (item.getIsEnable() == 1) {
                items.add(item);
                adapter.add(getString(item.getResourse()));
            }
        }
        ListView list = (ListView) findViewById(R.id.lv_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows for any other value do nothing when tapped.
        if (items.get(position) == DataAnalysisEnum.REFRESHTIME) {
            startActivity(new Intent(this, MileageChartAct.class));
        }
    }
}
