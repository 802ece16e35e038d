/*
 * Entity for one franchisee outlet, built on BaseEntity, with private fields reached through
 * getters and setters and a location given as latitude and longitude. The Gson annotation ties the
 * address to a JSON key of its own, while the other fields keep their Java names as keys.
 */
package com.example.ZhongxingLib.entity.beidoucar;

import com.calrolix.ffb.desnnetlib.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JoinIns extends BaseEntity implements Serializable {

    private String FranchiseeType;
    private String LinkNumber;
    private String FranchiseeName;
    /**
     * Gson reads and writes this field under the key FranchiseeAddr, so renaming the Java field
     * leaves the JSON format unchanged, but editing the annotation changes it.
     */
    @SerializedName("FranchiseeAddr")
    private String Address;
    /**
     * Primitive doubles: a coordinate absent from the data stays 0.0 rather than null, so 0.0
     * cannot be told apart from a missing value.
     */
    private double Lat;
    private double Lon;

    private String FacadePic;

    public String getAddress() {
        return Address;
    }

    public String getFacadePic() {
        return FacadePic;
    }

    public String getFranchiseeName() {
        return FranchiseeName;
    }

    public String getFranchiseeType() {
        return FranchiseeType;
    }

    public double getLat() {
        return Lat;
    }

    public String getLinkNumber() {
        return LinkNumber;
    }

    public double getLon() {
        return Lon;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setFacadePic(String facadePic) {
        FacadePic = facadePic;
    }

    public void setFranchiseeName(String franchiseeName) {
        FranchiseeName = franchiseeName;
    }

    public void setFranchiseeType(String franchiseeType) {
        FranchiseeType = franchiseeType;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLinkNumber(String linkNumber) {
        LinkNumber = linkNumber;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    /**
     * Lat and Lon are wrapped in quotes here like the string fields, although they are numbers.
     */
    @Override
    public String toString() {
        return "JoinIns{" +
                "FranchiseeType='" + FranchiseeType + '\'' +
                ", LinkNumber='" + LinkNumber + '\'' +
                ", FranchiseeName='" + FranchiseeName + '\'' +
                ", Address='" + Address + '\'' +
                ", Lat='" + Lat + '\'' +
                ", Lon='" + Lon + '\'' +
                ", FacadePic='" + FacadePic + '\'' +
                '}';
    }
}
