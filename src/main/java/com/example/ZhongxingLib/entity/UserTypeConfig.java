package com.example.ZhongxingLib.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A product type's config as the server sends it.
 */
public class UserTypeConfig implements Serializable {
    public int isOBDDevice;
    public boolean Photo;
    public boolean Video;

    /**
     * A copy into a class with the same field names.
     */
    public <T> T cloneTo(Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), type);
    }
}
