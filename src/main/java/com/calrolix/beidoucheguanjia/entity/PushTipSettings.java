/*
 * Holds one setting record whose every field is a String, so flags such as isUse, isOBD, getSwitch
 * and setSwitch are compared as text, not numbers. toString prints cieValue under the label
 * cie_value, so its output does not match the field name.
 */
package com.calrolix.beidoucheguanjia.entity;

public class PushTipSettings {
    public String pushTipSettingId;
    public String imgResKey;
    public String explain;
    public String cieValue;
    public String pushType;
    public String isUse;
    public String isOBD;
    public String getSwitch;
    public String setSwitch;

    @Override
    public String toString() {
        return "PushTipSettings{" +
                "pushTipSettingId='" + pushTipSettingId + '\'' +
                ", imgResKey='" + imgResKey + '\'' +
                ", explain='" + explain + '\'' +
                ", cie_value='" + cieValue + '\'' +
                ", pushType='" + pushType + '\'' +
                ", isUse='" + isUse + '\'' +
                ", isOBD='" + isOBD + '\'' +
                ", getSwitch='" + getSwitch + '\'' +
                ", setSwitch='" + setSwitch + '\'' +
                '}';
    }
}
