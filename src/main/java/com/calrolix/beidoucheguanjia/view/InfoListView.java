package com.calrolix.beidoucheguanjia.view;

import java.util.List;

public interface InfoListView {
    /**
     * The car's maintenance info, an InfoList list.
     */
    void showInfoList(List infoLists);
}
