/*
 * Maps alarm type codes, held as strings "1" to "41" and "48", to string resource ids for an alarm
 * name and a notification text, plus a remark and an enable flag. The static lookups scan values()
 * in declaration order, compare decStr with dec and return the first match's data. When nothing
 * matches they return a sentinel, -1, or "-1" for remarks. Entries without resources also hold -1,
 * so -1 from getName or getContent means either an unknown code or an alarm with no text.
 * getEnable lists the codes flagged "1".
 */
package com.calrolix.beidoucheguanjia.enums;

import com.calrolix.beidoucheguanjia.R;

import java.util.ArrayList;
import java.util.List;

public enum AlarmTypeEnum {
    /**
     * Arguments are name resource, numeric code, string code, enable flag, remark and notification
     * resource; in every entry the numeric and string codes are equal.
     */
    SOS(R.string.str_sos, 1, "1", "1", "SOS", R.string.ty_sos1),
    /**
     * -1 marks an alarm with no name or notification resource.
     */
    FANGDAO(-1, 2, "2", "0", "防盗", -1),
    CHUJIE(R.string.str_out_area_alarm, 3, "3", "0", "出界", R.string.str_out_area_alarm_tip),
    RUJIE(R.string.str_in_area_alarm, 4, "4", "0", "入界", R.string.str_in_area_alarm_tip),
    DUANDIAN(R.string.str_power_failure, 5, "5", "1", "断电", R.string.ty_duandian1),
    GAOSU(R.string.str_over_speed, 6, "6", "1", "高速", R.string.ty_gaosu1),
    DISU(-1, 7, "7", "0", "低速", -1),
    DIDIAN(R.string.str_low_power, 8, "8", "1", "低电", R.string.ty_didian1),
    ZHENDONG(R.string.str_vibration, 9, "9", "1", "震动", R.string.ty_zhendong1),
    YIDONG(R.string.str_displacement, 10, "10", "1", "移动", R.string.ty_yidong1),
    FUWEI(-1, 11, "11", "0", "复位", -1),
    RUMANGQU(-1, 12, "12", "0", "入盲区", -1),
    CHUMANGQU(-1, 13, "13", "0", "出盲区", -1),
    KAICHEMEN(-1, 14, "14", "0", "开车门", -1),
    GUANCHEMEN(-1, 15, "15", "0", "关车门", -1),
    ACCKAI(-1, 16, "16", "0", "Acc开", -1),
    PENGZHUANG(-1, 17, "17", "0", "碰撞", -1),
    FANGUN(-1, 18, "18", "0", "翻滚", -1),
    GEO(-1, 19, "19", "0", "GEO(X)", -1),
    DAISU(-1, 20, "20", "0", "怠速", -1),
    PIJIA(R.string.str_fatigue_driving, 21, "21", "1", "疲驾", R.string.ty_pijia1),
    WANGGUAN(-1, 22, "22", "0", "网关(X)", -1),
    TUOCHE(-1, 23, "23", "0", "拖车(X)", -1),
    CHAOTING(-1, 24, "24", "0", "超停", -1),
    JIUYUAN(-1, 25, "25", "0", "4s救援", -1),
    OBDGUZHANG(R.string.str_obd_fault, 26, "26", "1", "OBD故障", R.string.ty_obdguzhang1),
    YOULIANGBAOJING(-1, 27, "27", "0", "油量报警", -1),
    /**
     * Has resources but flag "0", so getEnable leaves it out, while getName and getContent still
     * resolve it.
     */
    CHEKUANGYICHANG(R.string.str_abnormal_condition, 28, "28", "0", "车况异常", R.string.ty_chekuangyichang1),
    GAOYA(-1, 29, "29", "0", "高压", -1),
    OBDYANCHONGGUZHANG(-1, 30, "30", "0", "OBD严重故障", -1),
    TUOGUANBAOJING(-1, 31, "31", "0", "脱管报警", -1),
    LANYABAOJING(-1, 32, "32", "0", "蓝牙模块报警", -1),
    GPSXINHAOGANYAOBAOJING(-1, 33, "33", "0", "GPS信号干扰报警", -1),
    GSMXINHAOGANYAOBINGJING(-1, 34, "34", "0", "GSM信号干扰报警", -1),
    GUANGDIANBAOJING(-1, 35, "35", "0", "光电报警", -1),
    YIZHANGBAOJING(-1, 36, "36", "0", "异常报警", -1),
    LIXIANBAOJING(-1, 37, "37", "0", "离线报警", -1),
    CHAIXIEBAOJING(R.string.str_removing, 38, "38", "1", "拆卸报警", R.string.ty_chaixie1),
    TINGCHEBAOJING(-1, 39, "39", "0", "停车报警", -1),
    GANRAOBAOJING(-1, 40, "40", "0", "干扰报警", -1),
    FEIFAQIDONGBAOJING(-1, 41, "41", "0", "非法启动报警", -1),
    CHABABAOJING(-1, 48, "48", "0", "插拔报警", -1);

    private int resourse;
    private String dec;
    private int desn_hex;
    private String isEnable;
    private String remarts;

    private int notifyContent;

    /**
     * Parameter order differs from field order: the int code comes second and the string code
     * third.
     */
    private AlarmTypeEnum(int resourse, int desn_hex, String dec, String isEnable, String remarts, int notifyContent) {
        this.resourse = resourse;
        this.dec = dec;
        this.desn_hex = desn_hex;
        this.isEnable = isEnable;
        this.remarts = remarts;
        this.notifyContent = notifyContent;
    }

    /**
     * 获取通知内容
     */
    public static int getContent(String decStr) {
        // A null decStr matches nothing, since equals(null) is false, and falls through to -1.
        for (AlarmTypeEnum ate : AlarmTypeEnum.values()) {
            if (ate.getDec().equals(decStr)) {
                return ate.notifyContent;
            }
        }
        return -1;
    }

    /**
     * Collects dec of every entry whose flag is "1", in declaration order. With the table as
     * written that gives "1", "5", "6", "8", "9", "10", "21", "26", "38".
     */
    public static String[] getEnable() {
        List<String> codes = new ArrayList<>();
        for (AlarmTypeEnum ate : AlarmTypeEnum.values()) {
            if (ate.getIsEnable().equals("1")) {
                codes.add(ate.dec);
            }
        }
        return codes.toArray(new String[codes.size()]);
    }

    /**
     * Returns the name resource of the matching code; for example "6" gives
     * R.string.str_over_speed and "2" gives -1.
     */
    public static int getName(String decStr) {
        for (AlarmTypeEnum ate : AlarmTypeEnum.values()) {
            if (ate.getDec().equals(decStr)) {
                return ate.resourse;
            }
        }
        return -1;
    }

    public static String getRemarts(String decStr) {
        for (AlarmTypeEnum ate : AlarmTypeEnum.values()) {
            if (ate.getDec().equals(decStr)) {
                return ate.getRemarts();
            }
        }
        // The sentinel is the string "-1", not null, so callers compare against it as text.
        return "-1";
    }

    public String getDec() {
        return dec;
    }

    public int getDesn_hex() {
        return desn_hex;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public int getNotifyContent() {
        return notifyContent;
    }

    public String getRemarts() {
        return remarts;
    }

    public int getResourse() {
        return resourse;
    }

    /**
     * Setters change the one shared constant, so a change is seen by every later lookup in the
     * process.
     */
    public void setDec(String dec) {
        this.dec = dec;
    }

    public void setDesn_hex(int desn_hex) {
        this.desn_hex = desn_hex;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setNotifyContent(int notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setRemarts(String remarts) {
        this.remarts = remarts;
    }

    public void setResourse(int resourse) {
        this.resourse = resourse;
    }
}
