/*
 * Backs the franchisee sign-up form: a drop-down popup lets the user choose one of three shop
 * types, and submitForm checks the entered fields before sending them to JoinInsApi. The popup and
 * its adapter are built once in the constructor, but the type list is filled only when the popup
 * opens while the adapter is still empty. A chosen type is pushed into the view, which later
 * returns it as the franchisee type on submission. A successful submission shows a toast and
 * notifies the view.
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
import com.calrolix.beidoucheguanjia.config.AppFlags;
import com.calrolix.beidoucheguanjia.view.FranchiseeJoinView;
import com.calrolix.beidoucheguanjia.view.adapter.ServiceTypeAdapter;
import com.calrolix.ffb.basemapdesn.utils.MapConfig;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.calrolix.ffb.desnutilslib.util.LogUtil;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.api.beidoucar.JoinInsApi;
import com.example.ZhongxingLib.entity.beidoucar.JoinIns;
import com.example.ZhongxingLib.utils.PhoneValidator;

import java.util.ArrayList;
import java.util.List;

public class FranchiseeJoinPresenter extends BasePresenter {
    private final Context context;
    private final FranchiseeJoinView joinView;
    private ListView listView;
    private ServiceTypeAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Backing list for the adapter; every buildServiceTypes call appends three more entries, so it
     * is only called while the adapter is empty.
     */
    private List<String> serviceTypes = new ArrayList<>();

    public FranchiseeJoinPresenter(Context context, FranchiseeJoinView joinView) {
        this.context = context;
        this.joinView = joinView;
        initPopup();
    }

    private List<String> buildServiceTypes() {
        serviceTypes.add(context.getString(R.string.str_fours_shop));
        serviceTypes.add(context.getString(R.string.str_auto_beauty_shop));
        serviceTypes.add(context.getString(R.string.str_auto_repair_shop));
        return serviceTypes;
    }

    protected void initPopup() {
        // 获取自定义布局文件
        View popupLayout = LayoutInflater.from(context).inflate(
                R.layout.pop_select_service_login_act, null);

        popupWindow = new PopupWindow(popupLayout, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // 设置可获得焦点
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(
        ), (Bitmap) null));

        listView = (ListView) popupLayout.findViewById(R.id.listView_select_service);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter field is read at click time, by which point it has been assigned
                // below.
                String type = adapter.getItemName(position);
                joinView.setServiceType(type);
                popupWindow.dismiss();
            }
        });

        adapter = new ServiceTypeAdapter(context);
        listView.setAdapter(adapter);
    }

    public void showPopup(View view) {
        // The popup opens before the list is filled, so on first use the three entries arrive just
        // after it appears.
        popupWindow.showAsDropDown(view);
        if (adapter.getCount() == 0) {
            adapter.setData(buildServiceTypes());
        }
    }

    public void submitJoin(JoinIns joinIns) {
        LogUtil.d("JoinInNew", " JoinInNew:" + joinIns);
        // Sent with the app id, the Baidu map type and the "cn" code; the false flag is passed
        // through as given.
        JoinInsApi.joinIn(AppFlags.appId, context, false, joinIns, MapConfig.mapTypeBaidu, "cn", new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List data) {
                showMessage(context, context.getString(R.string.add_franchisee_success));
                joinView.onJoinSuccess();
            }
        });
    }

    public void submitForm() {
        JoinIns joinIns = new JoinIns();
        // Checks run in order and stop at the first problem: type, shop name, phone presence, then
        // phone format. Address, coordinates and the facade picture are not checked.
        if (joinView.getFranchiseeType().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.choose_join_in_type));
        } else if (joinView.getFranchiseeName().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.input_shop_name));
        } else if (joinView.getLinkNumber().length() <= 0) {
            ToastUtil.show(context, context.getString(R.string.reg_tel));
        } else if (!PhoneValidator.isValid(joinView.getLinkNumber())) {
            ToastUtil.show(context, context.getString(R.string.reg_phoneformat));
        } else {
            // The JoinIns is only filled once every check passes; a failed check sends nothing.
            joinIns.setLinkNumber(joinView.getLinkNumber());
            joinIns.setFranchiseeName(joinView.getFranchiseeName());
            joinIns.setAddress(joinView.getAddress());
            joinIns.setLat(joinView.getLat());
            joinIns.setLon(joinView.getLon());
            joinIns.setFranchiseeType(joinView.getFranchiseeType());
            joinIns.setFacadePic(joinView.getFacadePic());
            submitJoin(joinIns);
        }
    }
}
