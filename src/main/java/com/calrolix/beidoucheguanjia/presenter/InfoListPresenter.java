/*
 * Loads the information list for the SIM id saved in AppConfig as soon as the presenter is
 * created, and hands any non-empty result to the view. Failures are shown as a message, while an
 * empty result leaves the view untouched. loadInfoList can be called again to reload.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;

import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.view.InfoListView;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.calrolix.ffb.desnutilslib.util.LogUtil;
import com.example.ZhongxingLib.api.beidoucar.InfoListApi;

import java.util.List;

public class InfoListPresenter extends BasePresenter {
    private final Context context;
    private final InfoListView view;

    public InfoListPresenter(Context context, InfoListView view) {
        this.context = context;
        this.view = view;
        loadInfoList();
    }

    public void loadInfoList() {
        // The SIM id is read on every call, so a reload uses whatever id is saved at that moment.
        InfoListApi.getInfoList(context, false, AppConfig.getSimId(context), new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List infoLists) {
                if (infoLists.size() > 0) {
                    view.showInfoList(infoLists);
                    LogUtil.d("setInfoList", "infoLists==" + infoLists);
                }
            }
        });
    }
}
