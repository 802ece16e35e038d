/*
 * Plain data holder with public fields for an icon, resource, code, enable flag, value and remark;
 * toString prints each field in brackets.
 */
package com.calrolix.beidoucheguanjia.entity;

public class CarKeepFit {
    public int ic;
    public int resourse;
    public int dec;
    public int isEnable;
    public String value;
    public String remarts;

    @Override
    public String toString() {
        return "CarKeepFit [ic=" + ic + ", resourse=" + resourse + ", dec="
                + dec + ", isEnable=" + isEnable + ", value=" + value
                + ", remarts=" + remarts + "]";
    }
}
