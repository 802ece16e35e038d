package com.calrolix.ffb.basemapdesn.entity;

import java.io.Serializable;

/**
 * What a product type of device offers: 1 for an OBD device, 0 for a plain tracker; photos and
 * videos.
 */
public class BMUserTypeConfig implements Serializable {
    public int isOBDDevice;
    public boolean Photo;
    public boolean Video;
}
