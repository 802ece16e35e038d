/*
 * Holds one device as Gson fills it from the platform's JSON. Each private field is matched to the
 * JSON key of the same name, and the class offers only getters, so instances come from
 * deserialization. CarInfoUtils and ServerTest.choose build them that way. Serializable lets a car
 * be put into an Intent or Bundle whole.
 */
package com.example.ZhongxingLib.entity;

import java.io.Serializable;

/**
 * One device (car) of an account, as the platform lists it. user_id is the device's id, sim_id its
 * SIM number and macid its terminal number.
 */
public class CarInfo implements Serializable {
    private String motionDescription;
    private String statenumber;
    private String status;
    private String addr;
    private String datetime;
    private String electric;
    private String expire_date;
    /**
     * A boolean key missing from the JSON leaves false; in CarInfoConverterTest the car arrives
     * with expire, enable and more all true.
     */
    private boolean expire;
    private boolean enable;
    private String group_id;
    private String server_time;
    private String hangxiang;
    private String heart_time;
    private String iconType;
    /**
     * A missing lat or lng stays 0.0, just as missing Strings stay null. For example, a car made
     * by ServerTest.choose has position 0.0, 0.0.
     */
    private double lat;
    private double lng;
    private String left;
    private String motionState;
    private String product_type;
    private String sale_type;
    private String setSignalType;
    private String user_name;
    /**
     * ServerTest.choose fills only this field and sim_id; every other field of that car keeps its
     * Gson default.
     */
    private String user_id;
    private String su;
    private String sys_time;
    private String statusStr;
    private String sim_id;
    private boolean more;
    private String macid;

    public String getMotionDescription() {
        return motionDescription;
    }

    public String getStatenumber() {
        return statenumber;
    }

    public String getStatus() {
        return status;
    }

    public String getAddr() {
        return addr;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getElectric() {
        return electric;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public boolean isExpire() {
        return expire;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getServer_time() {
        return server_time;
    }

    public String getHangxiang() {
        return hangxiang;
    }

    public String getHeart_time() {
        return heart_time;
    }

    public String getIconType() {
        return iconType;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLeft() {
        return left;
    }

    public String getMotionState() {
        return motionState;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getSale_type() {
        return sale_type;
    }

    public String getSetSignalType() {
        return setSignalType;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSu() {
        return su;
    }

    public String getSys_time() {
        return sys_time;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getSim_id() {
        return sim_id;
    }

    public boolean isMore() {
        return more;
    }

    public String getMacid() {
        return macid;
    }
}
