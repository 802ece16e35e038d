package com.example.ZhongxingLib.entity;

import java.io.Serializable;

/**
 * One car's mileage (km) on one day.
 */
public class Mileage implements Serializable {
    private String fullname;
    private double mil;

    public String getFullname() {
        return fullname;
    }

    public double getMil() {
        return mil;
    }
}
