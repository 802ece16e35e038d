/*
 * A franchisee join form: its values are read through the getters, its service type is set from
 * outside, and onJoinSuccess is called after joining.
 */
package com.calrolix.beidoucheguanjia.view;

public interface FranchiseeJoinView {
    void setServiceType(String type);

    String getFranchiseeType();

    String getFranchiseeName();

    String getLinkNumber();

    String getAddress();

    double getLat();

    double getLon();

    String getFacadePic();

    void onJoinSuccess();
}
