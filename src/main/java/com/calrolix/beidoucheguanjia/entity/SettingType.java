/*
 * Plain holder with the same five public fields as DataAnalysis, but not Serializable; toString
 * prints them in brackets.
 */
package com.calrolix.beidoucheguanjia.entity;

public class SettingType {
    public int ic;
    public int resourse;
    public int dec;
    public int isEnable;
    public String remarts;

    @Override
    public String toString() {
        return "SettingType [ic=" + ic + ", resourse=" + resourse + ", dec="
                + dec + ", isEnable=" + isEnable + ", remarts=" + remarts + "]";
    }

}
