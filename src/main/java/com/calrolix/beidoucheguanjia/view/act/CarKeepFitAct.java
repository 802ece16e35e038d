/*
 * Lists the chosen car's maintenance items as "label：value" rows, one row per entry of LABELS,
 * with a fallback text where a value is null. The presenter built in initViews gets this screen as
 * its InfoListView, and showInfoList rebuilds all rows each time it is called.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.presenter.InfoListPresenter;
import com.calrolix.beidoucheguanjia.view.InfoListView;
import com.example.ZhongxingLib.entity.beidoucar.InfoList;

import java.util.List;

/**
 * 车辆健康: the chosen car's maintenance info.
 */
public class CarKeepFitAct extends BaseAct implements InfoListView {
    /**
     * The order must match the values array in showInfoList: LABELS[i] labels values[i], and both
     * hold seven entries.
     */
    private static final int[] LABELS = {R.string.str_next_maintenance, R.string.str_insurance, R.string.str_annual,
            R.string.str_tire_replace, R.string.str_brake_replace, R.string.str_oil_replace, R.string.str_filter_replace};
    private ArrayAdapter<String> adapter;

    @Override
    public void initViews() {
        setContentLayout(R.layout.act_list);
        // Called only to show the left button, which goes back by default.
        getLeftTitleButton();
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
        // The presenter is not kept in a field; this screen only receives its results through
        // showInfoList.
        new InfoListPresenter(this, this);
    }

    @Override
    public void showInfoList(List infoLists) {
        // Only the first element is read; an empty list would throw.
        InfoList info = (InfoList) infoLists.get(0);
        String[] values = {info.nextMantanceMil, info.insurance, info.annual, info.tireReplace, info.brakeReplace,
                info.oilReplace, info.stel};
        // Clearing first keeps a second delivery from doubling the rows.
        adapter.clear();
        for (int i = 0; i < LABELS.length; i++) {
            // A value of "5000" gives the label text, a full-width colon, then "5000"; a null
            // value shows the not-set string instead.
            adapter.add(getString(LABELS[i]) + "：" + (values[i] == null ? getString(R.string.cent_no_set) : values[i]));
        }
    }
}
