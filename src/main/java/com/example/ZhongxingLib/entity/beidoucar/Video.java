/*
 * Serializable record for one stored video, with public fields for ids, file name, location and
 * time; toString quotes the string fields and prints the numbers bare.
 */
package com.example.ZhongxingLib.entity.beidoucar;

import java.io.Serializable;

public class Video implements Serializable {

    public String Id;
    public String Macid;
    public String VideoName;
    /**
     * The time appears twice, Addtime as a String and Time as a long, and nothing here keeps them
     * in step.
     */
    public String Addtime;
    public double Lat;
    public double Lon;
    public long Time;

    @Override
    public String toString() {
        return "Video{" +
                "Id='" + Id + '\'' +
                ", Macid='" + Macid + '\'' +
                ", VideoName='" + VideoName + '\'' +
                ", Addtime='" + Addtime + '\'' +
                ", Lat=" + Lat +
                ", Lon=" + Lon +
                ", Time=" + Time +
                '}';
    }
}
