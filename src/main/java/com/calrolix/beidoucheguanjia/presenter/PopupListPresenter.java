/*
 * Base for presenters with a drop-down of enterprise names: subclasses supply the Context and
 * decide what a pick does. The first showPopup builds the popup, its list and its adapter. Any
 * opening while the adapter is still empty requests the enterprise list, so a failed load is tried
 * again on the next opening. A tapped row passes its name to onItemPicked and closes the popup.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.view.adapter.PopupListAdapter;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.example.ZhongxingLib.api.common.EnterpriseListApi;

import java.util.List;

public abstract class PopupListPresenter extends BasePresenter {

    private PopupListAdapter adapter;
    private PopupWindow popupWindow;

    /**
     * Called while building the popup and on each request, so it must return a usable Context
     * before showPopup is called.
     */
    abstract Context getContext();

    /**
     * A name picked from the list.
     */
    abstract void onItemPicked(String name);

    private void initPopup() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.pop_select_service_login_act, null);
        popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));
        ListView listView = (ListView) layout.findViewById(R.id.listView_select_service);
        adapter = new PopupListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's name is handed over before the popup closes.
                onItemPicked(adapter.getItem(position));
                popupWindow.dismiss();
            }
        });
    }

    public void showPopup(View v) {
        // Built on the first opening, once the subclass can hand over its Context.
        if (popupWindow == null) {
            initPopup();
        }
        // Shown before any data arrives; the adapter fills in when the response comes back.
        popupWindow.showAsDropDown(v);
        if (adapter.getCount() == 0) {
            loadData();
        }
    }

    /**
     * Relies on showPopup having created the adapter, since the success callback writes into it.
     */
    public void loadData() {
        EnterpriseListApi.getEnterpriseList(getContext(), new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(getContext(), message);
            }

            @Override
            public void onSuccess(List data) {
                // Hands the whole response list to the adapter.
                adapter.setData(data);
            }
        });
    }
}
