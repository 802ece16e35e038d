/*
 * Shows a list of mileage records together with a date string.
 */
package com.calrolix.beidoucheguanjia.view;

import com.example.ZhongxingLib.entity.Mileage;

import java.util.List;

public interface MileageView {
    void showMileage(List<Mileage> datas, String date);
}
