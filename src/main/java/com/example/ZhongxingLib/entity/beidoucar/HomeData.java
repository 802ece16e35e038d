/*
 * Serializable bundle of the values shown on the home dashboard, all kept as Strings and set
 * together through one constructor; toString lists them for logging.
 */
package com.example.ZhongxingLib.entity.beidoucar;

import java.io.Serializable;

/**
 * 首页仪表盘
 */
public class HomeData implements Serializable {
    /**
     * Defaults are empty strings, but the constructor replaces every one, so whatever the caller
     * passes, including null, is what gets stored.
     */
    public String fraction = "";
    public String avgFuel = "";
    public String oilPrice = "";
    public String hundredKilometersPrice = "";
    public String annualExpiredTime = "";
    public String insuranceExpiredTime = "";
    public String totalDistance = "";

    public String betteryV = "";

    /**
     * Eight String parameters in the same order as the fields; a swapped pair compiles silently
     * and shows up only as misplaced values.
     */
    public HomeData(String fraction, String avgFuel, String oilPrice, String hundredKilometersPrice, String annualExpiredTime, String insuranceExpiredTime, String totalDistance, String betteryV) {
        this.fraction = fraction;
        this.avgFuel = avgFuel;
        this.oilPrice = oilPrice;
        this.hundredKilometersPrice = hundredKilometersPrice;
        this.annualExpiredTime = annualExpiredTime;
        this.insuranceExpiredTime = insuranceExpiredTime;
        this.totalDistance = totalDistance;
        this.betteryV = betteryV;
    }

    //当天分数、平均油耗、当前油价、每百公里费用、年检到期时间
    //保险到期时间、当前总里程、电瓶电压

    @Override
    public String toString() {
        return "HomeData{" +
                "fraction='" + fraction + '\'' +
                ", avgFuel='" + avgFuel + '\'' +
                ", oilPrice='" + oilPrice + '\'' +
                ", hundredKilometersPrice='" + hundredKilometersPrice + '\'' +
                ", annualExpiredTime='" + annualExpiredTime + '\'' +
                ", insuranceExpiredTime='" + insuranceExpiredTime + '\'' +
                ", totalDistance='" + totalDistance + '\'' +
                ", betteryV='" + betteryV + '\'' +
                '}';
    }
}
