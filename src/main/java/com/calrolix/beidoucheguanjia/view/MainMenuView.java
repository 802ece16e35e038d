package com.calrolix.beidoucheguanjia.view;

public interface MainMenuView {
    /**
     * A setting of the car changed on the server.
     */
    void onRefresh();
}
