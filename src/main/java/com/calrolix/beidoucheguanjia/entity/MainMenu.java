/*
 * Mutable menu row that MainMenuEnum.getMainMenus fills and MainMenuEnum.gotoUi reads, dispatching
 * only on dec. getMainMenus never sets ic or resString, so they stay 0, and
 * MainMenuEnum.getName(dec) supplies them.
 */
package com.calrolix.beidoucheguanjia.entity;

public class MainMenu {
    public int ic;
    public int resString;
    public int dec;
    public int position;
    public int isMome;
    public int isHidden;
    public String remarts;
    /**
     * 0：普通车；1~：OBD车;2:所有车(既不是OBD车也不是普通车)
     */
    public int isOBD;

    @Override
    public String toString() {
        return "MainMenu{" +
                "ic=" + ic +
                ", resString=" + resString +
                ", dec=" + dec +
                ", position=" + position +
                ", isMome=" + isMome +
                ", isHidden=" + isHidden +
                ", remarts='" + remarts + '\'' +
                ", isOBD='" + isOBD + '\'' +
                '}';
    }
}
