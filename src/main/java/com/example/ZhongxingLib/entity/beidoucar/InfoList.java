/*
 * Serializable record of upcoming vehicle service and expiry dates, held as public Strings with no
 * constructor or accessors.
 */
package com.example.ZhongxingLib.entity.beidoucar;

import java.io.Serializable;

public class InfoList implements Serializable {
    /**
     * Fields start as null and stay so until assigned directly; toString then prints them as null.
     */
    public String nextMantanceMil;//下次保养时间
    public String insurance;//保险到期时间
    public String annual;//年检到期时间
    public String tireReplace;//轮胎更换
    public String brakeReplace;//刹车更换
    public String oilReplace;//机油更换
    public String stel;//过滤套更换时间

    @Override
    public String toString() {
        return "InfoList{" +
                "nextMantanceMil='" + nextMantanceMil + '\'' +
                ", insurance='" + insurance + '\'' +
                ", annual='" + annual + '\'' +
                ", tireReplace='" + tireReplace + '\'' +
                ", brakeReplace='" + brakeReplace + '\'' +
                ", oilReplace='" + oilReplace + '\'' +
                ", stel='" + stel + '\'' +
                '}';
    }
}
