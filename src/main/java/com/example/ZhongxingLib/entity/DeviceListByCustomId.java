package com.example.ZhongxingLib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The cars of one account (custom id) to show on the map.
 */
public class DeviceListByCustomId implements Serializable {
    private List<CarInfo> moreCarToMap;

    public List<CarInfo> getMoreCarToMap() {
        return moreCarToMap;
    }
}
