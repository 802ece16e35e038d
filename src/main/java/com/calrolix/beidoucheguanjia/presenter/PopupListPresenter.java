package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.calrolix.beidoucheguanjia.view.adapter.PopupListAdapter;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.example.ZhongxingLib.api.common.EnterpriseListApi;

import java.util.List;

/**
 * Subclasses supply the Context through getContext, which every request and message here uses.
 */
public abstract class PopupListPresenter extends BasePresenter {

    private PopupListAdapter adapter;
    private PopupWindow popupWindow;

    abstract Context getContext();

    public void showPopup(View v) {
        popupWindow.showAsDropDown(v);
        // Data loads only while the adapter is empty, so a failed load is retried on the next open
        // and a successful one is not repeated.
        if (adapter.getCount() == 0) {
            loadData();
        }
    }

    public void loadData() {
        EnterpriseListApi.getEnterpriseList(getContext(), new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(getContext(), message);
            }

            @Override
            public void onSuccess(List data) {
                adapter.setData(data);
            }
        });
    }
}
