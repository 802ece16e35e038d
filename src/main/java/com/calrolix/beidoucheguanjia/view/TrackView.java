package com.calrolix.beidoucheguanjia.view;

import com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity;

import java.util.List;

public interface TrackView {
    /**
     * The chosen car's newest position.
     */
    void addTrackPoint(MarkerDataEntity point);

    /**
     * Time for the next position: the map refreshes, then asks for it.
     */
    void refreshMap();

    void showHistoryMap(List markerList);

    /**
     * The countdown to the next position.
     */
    void setTitleText(String text);
}
