/*
 * Fixed table of six statistics entries, each with an icon drawable, a title string resource, a
 * number from 1 to 6, an enable flag and a remark; the field names match DataAnalysis. Nothing
 * here looks entries up, so callers read them through the getters.
 */
package com.calrolix.beidoucheguanjia.enums;

import com.calrolix.beidoucheguanjia.R;

public enum DataAnalysisEnum {
    REFRESHTIME(R.drawable.ic_refreshime, R.string.str_mile_total, 1, 1, "里程统计"),
    /**
     * The only entry with isEnable 0.
     */
    JIBENXINXI(R.drawable.btn_sel_user, R.string.str_offline_total, 2, 0, "离线统计"),
    XIUGAIMIMA(R.drawable.setting2, R.string.str_stick_total, 3, 1, "停留统计"),
    TISHIYINSHEZHI(R.drawable.setting5, R.string.str_poweroff_alarm_total, 4, 1, "最近断电报警"),
    QIEHUANYONGHU(R.drawable.setting6, R.string.str_fall_off_alarm_total, 5, 1, "最近拆卸报警"),
    BAOJINGXINXIZHEZHI(R.drawable.setting3, R.string.str_defence_alarm_total, 6, 1, "最近围栏报警"),
    ;

    private int ic;
    private int resourse;
    private int dec;
    private int isEnable;
    private String remarts;

    /**
     * Arguments run icon, title resource, number, enable flag, remark.
     */
    private DataAnalysisEnum(int ic, int resourse, int dec, int isEnable, String remarts) {
        this.ic = ic;
        this.resourse = resourse;
        this.dec = dec;
        this.isEnable = isEnable;
        this.remarts = remarts;
    }

    public int getDec() {
        return dec;
    }

    public int getIc() {
        return ic;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public String getRemarts() {
        return remarts;
    }

    public int getResourse() {
        return resourse;
    }

    /**
     * Setters change the shared constant for the whole process.
     */
    public void setDec(int dec) {
        this.dec = dec;
    }

    public void setIc(int ic) {
        this.ic = ic;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setRemarts(String remarts) {
        this.remarts = remarts;
    }

    public void setResourse(int resourse) {
        this.resourse = resourse;
    }

}
