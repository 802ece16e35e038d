/*
 * Converts vehicle records between CarInfo and the map's MarkerDataEntity. The single-record
 * forward path copies fields one by one through getters and setters. The reverse path and the list
 * path instead serialise with Gson and parse the JSON into the target type. On those two paths
 * only properties whose JSON names match on both sides carry over, and the rest keep their
 * defaults. Both Gson paths return null when the JSON string is empty or parsing throws, so
 * callers must check for null.
 */
package com.calrolix.beidoucheguanjia.entity;

import android.text.TextUtils;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;
import com.example.ZhongxingLib.entity.CarInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CarInfoConverter {

    /**
     * A null carInfo throws NullPointerException on the first getter, and any marker field not
     * listed here keeps the new object's default.
     */
    public static MarkerDataEntity toMarkerDataEntity(CarInfo carInfo) {

        MarkerDataEntity markerDataEntity = new MarkerDataEntity();
        markerDataEntity.setMotionDescription(carInfo.getMotionDescription());
        markerDataEntity.setStatenumber(carInfo.getStatenumber());
        markerDataEntity.setStatus(carInfo.getStatus());
        markerDataEntity.setAddr(carInfo.getAddr());
        markerDataEntity.setDatetime(carInfo.getDatetime());
        markerDataEntity.setElectric(carInfo.getElectric());
        markerDataEntity.setExpire_date(carInfo.getExpire_date());
        markerDataEntity.setExpire(carInfo.isExpire());
        markerDataEntity.setEnable(carInfo.isEnable());
        markerDataEntity.setGroup_id(carInfo.getGroup_id());
        markerDataEntity.setServer_time(carInfo.getServer_time());
        markerDataEntity.setHangxiang(carInfo.getHangxiang());
        markerDataEntity.setHeart_time(carInfo.getHeart_time());
        markerDataEntity.setIconType(carInfo.getIconType());
        markerDataEntity.setLat(carInfo.getLat());
        markerDataEntity.setLng(carInfo.getLng());
        markerDataEntity.setLeft(carInfo.getLeft());
        // String.valueOf turns the motion state into text for the marker, so a state of 3 is
        // stored as "3".
        markerDataEntity.setMotionState(String.valueOf(carInfo.getMotionState()));
        markerDataEntity.setProduct_type(carInfo.getProduct_type());
        markerDataEntity.setSale_type(carInfo.getSale_type());
        markerDataEntity.setSetSignalType(carInfo.getSetSignalType());
        markerDataEntity.setUser_name(carInfo.getUser_name());
        markerDataEntity.setUser_id(carInfo.getUser_id());
        markerDataEntity.setSu(carInfo.getSu());
        markerDataEntity.setSys_time(carInfo.getSys_time());
        markerDataEntity.setStatusStr(carInfo.getStatusStr());
        markerDataEntity.setSim_id(carInfo.getSim_id());
        markerDataEntity.setMore(carInfo.isMore());

        return markerDataEntity;
    }

    public static CarInfo toCarInfo(MarkerDataEntity entity) {

        Gson gson = new Gson();
        String jsonStr = gson.toJson(entity);

        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return gson.fromJson(jsonStr, new TypeToken<CarInfo>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                // 抓出异常之后就不再向下执行
            }
        }
        // Reached when the JSON is empty or parsing failed; the exception is only printed, so null
        // is the caller's only sign of failure.
        return null;
    }

    public static List<MarkerDataEntity> toMarkerDataEntityList(List<CarInfo> carInfoList) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(carInfoList);

        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                // The TypeToken keeps the element type, so Gson builds MarkerDataEntity objects
                // rather than generic maps for each list item.
                return gson.fromJson(jsonStr, new TypeToken<List<MarkerDataEntity>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                // 抓出异常之后就不再向下执行
            }
        }
        return null;

    }
}
