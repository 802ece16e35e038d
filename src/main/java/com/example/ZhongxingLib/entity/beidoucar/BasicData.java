/*
 * Serializable holder for one vehicle's descriptive data, filled in a single step through its
 * eight-argument constructor and read through public fields; toString lists every field for
 * logging.
 */
package com.example.ZhongxingLib.entity.beidoucar;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class BasicData implements Serializable {
    /**
     * The empty-string defaults are overwritten by the constructor, so a null argument leaves a
     * null field.
     */
    public String nikeName = "";
    public String carNumber = "";
    public String frameNumber = "";
    public String engineNumber = "";
    public String maintenanceTime = "";
    public String insuranceTime = "";

    public String sim = "";
    public String macid = "";

    /**
     * All eight parameters are Strings, so a wrong order compiles without complaint; the order is
     * nikeName, carNumber, frameNumber, engineNumber, maintenanceTime, insuranceTime, sim, macid.
     */
    public BasicData(String nikeName, String carNumber, String frameNumber, String engineNumber, String maintenanceTime, String insuranceTime, String sim, String macid) {
        this.nikeName = nikeName;
        this.carNumber = carNumber;
        this.frameNumber = frameNumber;
        this.engineNumber = engineNumber;
        this.maintenanceTime = maintenanceTime;
        this.insuranceTime = insuranceTime;
        this.engineNumber = engineNumber;
        this.sim = sim;
        this.macid = macid;
    }

    @Override
    public String toString() {
        return "BasicData{" +
                "nikeName='" + nikeName + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", frameNumber='" + frameNumber + '\'' +
                ", engineNumber='" + engineNumber + '\'' +
                ", maintenanceTime='" + maintenanceTime + '\'' +
                ", insuranceTime='" + insuranceTime + '\'' +
                ", sim='" + sim + '\'' +
                ", macid='" + macid + '\'' +
                '}';
    }
}
