/*
 * Serializable snapshot of vehicle condition readings, each kept as the raw String it arrives as,
 * with no parsing or unit conversion. Every field is public and also has a plain getter and
 * setter, so either route reads and writes the same value. toString dumps all thirteen fields for
 * logging.
 */
package com.example.ZhongxingLib.entity.beidoucar;

import java.io.Serializable;

public class ConditionData implements Serializable {
    /**
     * No field has an initializer, so any reading never set stays null and prints as null in
     * toString.
     */
    public String P1;//电瓶电压
    public String P2;//气温可耐
    public String P3;//发动机温度
    public String P8;//电池电压
    public String P12;//转速
    public String P13;//瞬时油耗
    public String P11;//平均车速
    public String P18;//即时车速
    public String P47;//发动机油量百分比
    public String CurCodeTime;//终端时间
    public String StateTime;//运程时间
    public String P9;//负载
    public String fraction;//得分

    /**
     * The getters and setters add no checks or conversion; numeric use of these strings needs the
     * caller to parse them and handle null or non-numeric text.
     */
    public String getCurCodeTime() {
        return CurCodeTime;
    }

    public String getFraction() {
        return fraction;
    }

    public String getP1() {
        return P1;
    }

    public String getP11() {
        return P11;
    }

    public String getP12() {
        return P12;
    }

    public String getP13() {
        return P13;
    }

    public String getP18() {
        return P18;
    }

    public String getP2() {
        return P2;
    }

    public String getP3() {
        return P3;
    }

    public String getP47() {
        return P47;
    }

    public String getP8() {
        return P8;
    }

    public String getP9() {
        return P9;
    }

    public String getStateTime() {
        return StateTime;
    }

    /**
     * Setters simply overwrite the field, so a null argument clears a reading.
     */
    public void setCurCodeTime(String curCodeTime) {
        CurCodeTime = curCodeTime;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public void setP1(String p1) {
        P1 = p1;
    }

    public void setP11(String p11) {
        P11 = p11;
    }

    public void setP12(String p12) {
        P12 = p12;
    }

    public void setP13(String p13) {
        P13 = p13;
    }

    public void setP18(String p18) {
        P18 = p18;
    }

    public void setP2(String p2) {
        P2 = p2;
    }

    public void setP3(String p3) {
        P3 = p3;
    }

    public void setP47(String p47) {
        P47 = p47;
    }

    public void setP8(String p8) {
        P8 = p8;
    }

    public void setP9(String p9) {
        P9 = p9;
    }

    public void setStateTime(String stateTime) {
        StateTime = stateTime;
    }

    /**
     * Fields appear in declaration order, so P11 and P18 follow P13 rather than numeric order, and
     * P9 comes after StateTime.
     */
    @Override
    public String toString() {
        return "ConditionData{" +
                "P1='" + P1 + '\'' +
                ", P2='" + P2 + '\'' +
                ", P3='" + P3 + '\'' +
                ", P8='" + P8 + '\'' +
                ", P12='" + P12 + '\'' +
                ", P13='" + P13 + '\'' +
                ", P11='" + P11 + '\'' +
                ", P18='" + P18 + '\'' +
                ", P47='" + P47 + '\'' +
                ", CurCodeTime='" + CurCodeTime + '\'' +
                ", StateTime='" + StateTime + '\'' +
                ", P9='" + P9 + '\'' +
                ", fraction='" + fraction + '\'' +
                '}';
    }
}
