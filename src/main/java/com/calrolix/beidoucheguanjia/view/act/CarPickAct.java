package com.calrolix.beidoucheguanjia.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.config.AppFlags;
import com.calrolix.beidoucheguanjia.entity.CarInfoConverter;
import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.calrolix.ffb.desnutilslib.util.ConfirmDialog;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.entity.CarInfo;

/**
 * A screen whose list picks a car, the car list and the search: a tapped car becomes the chosen one
 * unless it has expired or is disabled.
 */
public abstract class CarPickAct extends BaseAct {
    private ConfirmDialog rechargeDialog;

    /**
     * The list's click listener: picks the tapped car.
     */
    protected final AdapterView.OnItemClickListener pickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The pick is kept apart from the chosen car before the expiry check, for the renewal
            // page; only an active car becomes the chosen one.
            CarInfo carInfo = (CarInfo) parent.getItemAtPosition(position);
            //退出页面之前保存当前选择的设备
            AppConfig.getInstance().saveCurrentCar(getContext(),carInfo);
            //判断是否已过期
            if (carInfo.isExpire())
            {
                //支持充值时展示充值提示
                if (!AppFlags.rechargeEnabled)
                {
                    ToastUtil.show(getContext(), getContext().getString(R.string.str_expired));
                }
                else
                {
                    // A second tap while the dialog is open does not show it again.
                    if (!rechargeDialog.isShowing())
                        showRenewDialog(carInfo.getSim_id());
                }
            }
            else
                {
                    if (!carInfo.isEnable())
                        ToastUtil.show(getContext(),getContext().getString(R.string.str_isNotEnabled));
                    else
                    {
                        // Saves the car whole (device id, terminal number, sim id), then
                        // broadcasts the "markerDataEntity" action so receivers can move to the
                        // device. The car tree list and this screen are then closed.
                        com.example.ZhongxingLib.utils.CarInfoUtils.saveCarInfo(getContext(), carInfo);
                        AppConfig.getInstance().saveCarInfo(getContext(), carInfo);
                        MarkerDataEntity markerDataEntity = CarInfoConverter.toMarkerDataEntity(carInfo);
                        Intent intent = new Intent("markerDataEntity");
                        intent.putExtra("markerDataEntity", markerDataEntity);
                        getContext().sendBroadcast(intent);
                        app.finishActivity(CarTreeListAct.class);
                        goBack();
                    }
                }
        }
    };

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        rechargeDialog = new ConfirmDialog(getContext(), getString(R.string.str_server_charge_title), getString(R.string.str_server_recharge_content));
    }

    /**
     * 充值提示
     */
    public void showRenewDialog(String simId) {
        rechargeDialog.show();
        // The buttons are set after show(). Confirming opens recharge and closes both the car tree
        // list and this screen.
        rechargeDialog.setPositiveButton(getString(R.string.str_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.getInstance().openRecharge(getContext());
                app.finishActivity(CarTreeListAct.class);
                finish();
                rechargeDialog.dismiss();
            }
        });

        rechargeDialog.setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeDialog.dismiss();
            }
        });

    }
}
