/*
 * Defines the home screen's menu entries and turns them into MainMenu rows and screen launches.
 * getMainMenus copies each entry into a MainMenu and keeps those whose OBD marker equals the
 * configured OBD type or is 2. getName gives the icon and title resources for a menu number.
 * gotoUi starts the activity chosen by the row's dec, first preparing the map for the map screens.
 * For vehicle control it also stores user and device details in static holders.
 */
package com.calrolix.beidoucheguanjia.enums;

import android.content.Context;
import android.content.Intent;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.entity.MainMenu;
import com.calrolix.beidoucheguanjia.view.act.AlarmCenterAct;
import com.calrolix.beidoucheguanjia.view.act.DataAnalysisAct;
import com.calrolix.beidoucheguanjia.view.act.DefenceSettingAct;
import com.calrolix.beidoucheguanjia.view.act.GoogleJSDefenceSettingAct;
import com.calrolix.beidoucheguanjia.view.act.GoogleJSTrackAct;
import com.calrolix.beidoucheguanjia.view.act.MsgCenterAct;
import com.calrolix.beidoucheguanjia.view.act.NearbyMsgAct;
import com.calrolix.beidoucheguanjia.view.act.OneKeyTestAct;
import com.calrolix.beidoucheguanjia.view.act.PicturesAct;
import com.calrolix.beidoucheguanjia.view.act.PlayBackAct;
import com.calrolix.beidoucheguanjia.view.act.RouteManagerAct;
import com.calrolix.beidoucheguanjia.view.act.TrackFragAct;
import com.calrolix.beidoucheguanjia.view.act.VideosAct;
import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.basemapdesn.utils.MapConfig;
import com.calrolix.ffb.desngooglemapjs.view.act.PlayBackGoogleJsAty;
import com.calrolix.ffb.desnnetlib.manager.UserManager;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.example.Command.view.act.WebpageIndexAct;
import com.example.ZhongxingLib.entity.CarInfo;
import com.example.ZhongxingLib.utils.CarInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum MainMenuEnum {
    /**
     * Arguments run icon, title resource, menu number, position, isMome, isHidden, isOBD marker
     * and remark; number and position are equal in each entry.
     */
    CHELIANGWEIZHI(R.drawable.car_locatin, R.string.home_cheliangweizhi, 1, 1, 0, 0, 2, "车辆位置"),
    LISHIGUIJI(R.drawable.trace, R.string.home_lishiguiji_main, 2, 2, 0, 0, 2, "历史轨迹"),
    DIANZIWEILAN(R.drawable.ser, R.string.str_defence_main, 11, 11, 0, 0, 0, "电子围栏"),
    XINGCHENGGUANLI(R.drawable.xing_cheng_manager, R.string.home_xingchengguanli, 7, 7, 0, 0, 1, "行程管理"),
    SHEFANGKONGZHI(R.drawable.she_fang, R.string.home_shefangkongzhi_main, 3, 3, 0, 0, 2, "车辆控制"),
    BOAJINGZHONGXIN(R.drawable.bao_jing_zhong_xin, R.string.home_baojingliebiao_main, 4, 4, 0, 0, 2, "报警中心"),
    YIJIANJIANCE(R.drawable.yi_jian_jianche, R.string.home_yijianjiance_main, 8, 8, 0, 0, 1, "一键检测"),
    BAOJINGTONGJI(R.drawable.ic_report, R.string.str_alarm_report_main, 12, 12, 0, 0, 0, "统计报表"),
    ;

    /**
     * 图标
     */
    private int ic;
    /**
     * 图标描述资源
     */
    private int resString;
    /**
     * 菜单编号
     */
    private int dec;
    /**
     * Copied into MainMenu unchanged; nothing else in this file reads it.
     */
    private int isMome;
    /**
     * 排序位置
     */
    private int position;
    /**
     * 隐藏
     */
    private int isHidden;
    /**
     * 描述
     */
    private String remarts;
    /**
     * 0：普通车；1~：OBD车;2:所有车(既不是OBD车也不是普通车)
     */
    private int isOBD;

    private MainMenuEnum(int ic, int resString, int dec, int position, int isMome, int isHidden, int isOBD, String remarts) {
        this.ic = ic;
        this.resString = resString;
        this.dec = dec;
        this.isMome = isMome;
        this.remarts = remarts;
        this.position = position;
        this.isHidden = isHidden;
        this.isOBD = isOBD;
    }

    /**
     * 根据OBD的类型来获取主界面的显示列表
     */
    public static List<MainMenu> getMainMenus(Context context, int caseinitpos, int casefailurepos) {
        List<MainMenu> list = new ArrayList<MainMenu>();
        MainMenuEnum[] menus = MainMenuEnum.values();
        // parseInt throws NumberFormatException if the stored OBD type is not integer text.
        int isOBD = Integer.parseInt(AppConfig.getObdType(context));
        for (int i = 0; i < menus.length; i++) {
            // The row is built before the filter and never gets ic or resString.
            MainMenu m = new MainMenu();
            m.dec = menus[i].getDec();
            m.position = menus[i].getPosition();
            m.isMome = menus[i].getIsMome();
            m.isHidden = menus[i].getIsHidden();
            m.remarts = menus[i].getRemarts();
            m.isOBD = menus[i].getIsOBD();
            // Exact match or marker 2. Type 0 keeps CHELIANGWEIZHI, LISHIGUIJI, DIANZIWEILAN,
            // SHEFANGKONGZHI, BOAJINGZHONGXIN and BAOJINGTONGJI. Type 1 keeps CHELIANGWEIZHI,
            // LISHIGUIJI, XINGCHENGGUANLI, SHEFANGKONGZHI, BOAJINGZHONGXIN and YIJIANJIANCE. Any
            // other number, such as 3, keeps only the four entries marked 2.
            if (isOBD == menus[i].getIsOBD() || menus[i].getIsOBD() == 2) {
                list.add(m);
            }
        }
        return list;
    }

    /**
     * Returns key 1 as the icon drawable and key 2 as the title resource; both stay -1 when no
     * entry has this number. Numbers are unique, so at most one entry overwrites them; getName(7)
     * gives XINGCHENGGUANLI's drawable and string.
     */
    public static HashMap<Integer, Integer> getName(int dec) {
        HashMap<Integer, Integer> hashMap = new HashMap<Integer, Integer>();
        hashMap.put(1, -1);
        hashMap.put(2, -1);
        for (MainMenuEnum ate : MainMenuEnum.values()) {
            if (ate.getDec() == dec) {
                hashMap.put(1, ate.ic);
                hashMap.put(2, ate.resString);
            }
        }
        return hashMap;
    }

    /**
     * Dispatches on dec alone. Numbers 5, 6, 9 and 10 have branches though no entry here carries
     * them, and any other number starts nothing.
     */
    public static void gotoUi(Context context, MainMenu mainMenu) {
        if (mainMenu.dec == 1) {
            AppConfig.prepareMap(context);
            Intent intent;
            // The type check follows AppConfig.prepareMap, and any map type other than the Google
            // JS one opens the native track screen.
            if (MapConfig.currentMapType.equals(MapConfig.mapTypeGoogleJs)) {
                intent = new Intent(context, GoogleJSTrackAct.class);
            } else {
                intent = new Intent(context, TrackFragAct.class);
            }
            context.startActivity(intent);
        } else if (mainMenu.dec == 2) {
            AppConfig.prepareMap(context);
            Intent intent;
            if (MapConfig.currentMapType.equals(MapConfig.mapTypeGoogleJs)) {
                intent = new Intent(context, PlayBackGoogleJsAty.class);
            } else {
                intent = new Intent(context, PlayBackAct.class);
            }
            context.startActivity(intent);
        } else if (mainMenu.dec == 3) {
            // A null from either getter makes the next line throw NullPointerException.
            User user = UserManager.getUser(context);
            CarInfo carInfo = CarInfoUtils.getCarInfo(context);

            UserInfo userInfo = new UserInfo(user.getServiceUrl(), user.getUserName(),
                    user.getPsw(), carInfo.getSim_id(), user.getMds());
            userInfo.userId = user.getUserId();
            userInfo.deviceUserName = carInfo.getUser_name();
            userInfo.productType = carInfo.getProduct_type();
            // Stored in a static holder before the activity starts, so these details replace any
            // left by an earlier call.
            com.calrolix.dynamicload.UserInfoHolder.userInfo = userInfo;
            // Sets a static timeout that stays 60 until something else changes it.
            com.example.Command.config.CommandConfig.timeout = 60;
            context.startActivity(new Intent(context, WebpageIndexAct.class));
        } else if (mainMenu.dec == 4) {
            context.startActivity(new Intent(context, AlarmCenterAct.class));
        } else if (mainMenu.dec == 5) {
            context.startActivity(new Intent(context, NearbyMsgAct.class));
        } else if (mainMenu.dec == 6) {
            context.startActivity(new Intent(context, MsgCenterAct.class));
        } else if (mainMenu.dec == 7) {
            context.startActivity(new Intent(context, RouteManagerAct.class));
        } else if (mainMenu.dec == 8) {
            context.startActivity(new Intent(context, OneKeyTestAct.class));
        } else if (mainMenu.dec == 9) {
            context.startActivity(new Intent(context, PicturesAct.class));
        } else if (mainMenu.dec == 10) {
            context.startActivity(new Intent(context, VideosAct.class));
            // 电子围栏
        } else if (mainMenu.dec == 11) {
            AppConfig.prepareMap(context);
            String macId = AppConfig.getMacId(context);
            Intent intent;
            if (MapConfig.currentMapType.equals(MapConfig.mapTypeGoogleJs)) {
                intent = new Intent(context, GoogleJSDefenceSettingAct.class);
                // Only the Google JS fence screen receives the device id, as the macId extra.
                intent.putExtra("macId", macId);
            } else {
                intent = new Intent(context, DefenceSettingAct.class);
            }
            context.startActivity(intent);
            // 数据统计
        } else if (mainMenu.dec == 12) {
            context.startActivity(new Intent(context, DataAnalysisAct.class));
        }
    }

    public int getDec() {
        return dec;
    }

    public int getIc() {
        return ic;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public int getIsMome() {
        return isMome;
    }

    public int getIsOBD() {
        return isOBD;
    }

    public int getPosition() {
        return position;
    }

    public String getRemarts() {
        return remarts;
    }

    public int getResString() {
        return resString;
    }

    /**
     * Setters change the shared constant, so later getMainMenus and getName results change for the
     * whole process.
     */
    public void setDec(int dec) {
        this.dec = dec;
    }

    public void setIc(int ic) {
        this.ic = ic;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public void setIsMome(int isMome) {
        this.isMome = isMome;
    }

    public void setIsOBD(int isOBD) {
        this.isOBD = isOBD;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRemarts(String remarts) {
        this.remarts = remarts;
    }

    public void setResString(int resString) {
        this.resString = resString;
    }
}
