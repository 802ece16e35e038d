/*
 * Map point filled field by field through its setters; only lat and lng can be read back through
 * getters. It has only the implicit no-argument constructor, so Gson can create it and fill its
 * fields by name, and keys missing from the JSON leave the defaults of null, false or 0.0. Being
 * Serializable, it can also travel inside an Intent or Bundle.
 */
package com.calrolix.ffb.basemapdesn.entity;

import java.io.Serializable;

/**
 * A point shown on the map. Its field names are CarInfo's, so a Gson round trip carries them.
 */
public class MarkerDataEntity implements Serializable {
    private String motionDescription;
    private String statenumber;
    private String status;
    private String addr;
    private String datetime;
    private String electric;
    private String expire_date;
    /**
     * This field, like enable, more and myLoc, reads false unless it is set.
     */
    private boolean expire;
    private boolean enable;
    private String group_id;
    private String server_time;
    private String hangxiang;
    private String heart_time;
    private String iconType;
    /**
     * Kept as primitive doubles, so an unset or absent coordinate reads 0.0 rather than null.
     */
    private double lat;
    private double lng;
    private String left;
    private String motionState;
    private String product_type;
    private String sale_type;
    private String setSignalType;
    private String user_name;
    private String user_id;
    private String su;
    private String sys_time;
    private String statusStr;
    private String sim_id;
    private boolean more;
    private boolean myLoc;

    /**
     * Together with getLng, this is the only getter. The other fields are written through setters
     * but have no accessor in this class.
     */
    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Each setter stores its argument as given, with no checking or conversion, so a null string
     * stays null.
     */
    public void setMotionDescription(String motionDescription) {
        this.motionDescription = motionDescription;
    }

    public void setStatenumber(String statenumber) {
        this.statenumber = statenumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setHangxiang(String hangxiang) {
        this.hangxiang = hangxiang;
    }

    public void setHeart_time(String heart_time) {
        this.heart_time = heart_time;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    /**
     * There is no range check; any double is stored as given.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setMotionState(String motionState) {
        this.motionState = motionState;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public void setSetSignalType(String setSignalType) {
        this.setSignalType = setSignalType;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSu(String su) {
        this.su = su;
    }

    public void setSys_time(String sys_time) {
        this.sys_time = sys_time;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setSim_id(String sim_id) {
        this.sim_id = sim_id;
    }

    /**
     * There is no getter for more in this class.
     */
    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * Like more, myLoc has no getter in this class.
     */
    public void setMyLoc(boolean myLoc) {
        this.myLoc = myLoc;
    }
}
