/*
 * Lets the user pick a date and time in a wheel dialog and then queries mileage for that moment.
 * showPicker builds a fresh TimePickerWheel preset to the current time and shows it in an
 * AlertDialog. Confirming passes the wheel's time string to saveTime, which calls TimeQueryApi
 * with the stored custom id. The result and that same time string are then handed to the view.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.view.MileageView;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.calrolix.timepicker.TimePickerWheel;
import com.calrolix.timepicker.util.DisplayHelper;
import com.example.ZhongxingLib.api.common.TimeQueryApi;

import java.util.Calendar;
import java.util.List;

public class TimePickerPresenter extends BasePresenter {
    private final Context context;
    private final MileageView view;
    /**
     * Replaced on each showPicker call; the confirm button reads it at click time, so it uses the
     * wheel of the dialog opened last.
     */
    private TimePickerWheel picker;

    public TimePickerPresenter(Context context, MileageView view) {
        this.context = context;
        this.view = view;
    }

    public void showPicker() {
        View timepickerview = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
        // DisplayHelper is initialised before its screen height is read for the wheel.
        DisplayHelper.init(context);
        picker = new TimePickerWheel(timepickerview, false);
        picker.screenHeight = DisplayHelper.getScreenHeight();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so March arrives as 2 and is passed to setTime unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        picker.setTime(year, month, day, hour, minute);

        final String title = context.getResources().getString(R.string.guiji_qingxuanzeshijian);
        // The dialog is skipped while an Activity is finishing; a context that is not an Activity
        // counts as alive.
        boolean destroy = context instanceof Activity && ((Activity) context).isFinishing();
        if (!destroy) {
            new AlertDialog.Builder(context).setTitle(title).setView(timepickerview)
                    .setPositiveButton(context.getResources().getString(R.string.home_queding),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    saveTime(picker.getTime());
                                }
                            })
                    .setNegativeButton(context.getResources().getString(R.string.home_quxiao), new DialogInterface.OnClickListener() {
                        // Cancel does nothing beyond the dialog closing itself.
                        public void onClick(DialogInterface dialog,
                                            int which) {

                        }
                    }).show();
        }
    }

    public void saveTime(final String time) {
        // The custom id is read at query time, not when the picker was opened.
        String customId = AppConfig.getCustomId(context);
        TimeQueryApi.query(context, customId, time, new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                showMessage(context, message);
            }

            @Override
            public void onSuccess(List data) {
                // The picked time string goes back with the data, so the view receives both.
                view.showMileage(data, time);
            }
        });
    }
}
