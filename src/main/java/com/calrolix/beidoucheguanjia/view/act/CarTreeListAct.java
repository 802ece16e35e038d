/*
 * Lists the cars of the logged-in account's custom id and hands a tapped row to the inherited
 * pickListener, while onRefresh opens SearchDeviceAct. initViews attaches the DeviceListAdapter to
 * the ListView before the request starts, so the success callback always has an adapter to fill.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.widget.ListView;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.view.adapter.DeviceListAdapter;
import com.calrolix.ffb.basemapdesn.utils.MapConfig;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.api.common.DeviceListApi;
import com.example.ZhongxingLib.entity.DeviceListByCustomId;

import java.util.List;

/**
 * 车辆列表: the cars of the account; a tapped car is picked, and the right title button opens the
 * search.
 */
public class CarTreeListAct extends CarPickAct {
    /**
     * 0 while the logged-in account's own cars are listed.
     */
    public static int mode = 0;
    private DeviceListAdapter adapter;

    /**
     * Sets the shared static mode back to 0. Because mode is static, its value outlives any single
     * instance of this screen.
     */
    public static void resetSelection() {
        mode = 0;
    }

    @Override
    public void initViews() {
        setContentLayout(R.layout.act_list);
        // Called for its effect only; the returned button is not kept.
        getLeftTitleButton();
        getRightTitleButton().setText(R.string.str_search);
        // Created before the request so that onSuccess can fill it. The rows stay empty until the
        // response arrives.
        adapter = new DeviceListAdapter(this);
        ListView list = (ListView) findViewById(R.id.lv_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(pickListener);
        DeviceListApi.getDeviceList(this, AppConfig.getCustomId(this), MapConfig.mapTypeBaidu, false, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                // A failed request leaves the list empty and only shows the reported message.
                ToastUtil.show(CarTreeListAct.this, message);
            }

            @Override
            public void onSuccess(List data) {
                // Only the first element of the response is read. Its getMoreCarToMap() list
                // replaces whatever rows the adapter held.
                adapter.setData(((DeviceListByCustomId) data.get(0)).getMoreCarToMap());
            }
        });
    }

    @Override
    public void onRefresh(int type) {
        // The type argument is ignored: every call opens SearchDeviceAct, passing null as the
        // third argument.
        startAct(this, SearchDeviceAct.class, null);
    }
}
