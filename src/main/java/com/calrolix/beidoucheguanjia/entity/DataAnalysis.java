/*
 * Serializable holder whose field names match DataAnalysisEnum's icon, resource, code, enable flag
 * and remark, so a row can travel in an Intent or Bundle.
 */
package com.calrolix.beidoucheguanjia.entity;

import java.io.Serializable;

public class DataAnalysis implements Serializable {
    public int ic;
    public int resourse;
    public int dec;
    public int isEnable;
    public String remarts;

    @Override
    public String toString() {
        return "DataAnalysis{" +
                "ic=" + ic +
                ", resourse=" + resourse +
                ", dec=" + dec +
                ", isEnable=" + isEnable +
                ", remarts='" + remarts + '\'' +
                '}';
    }
}
