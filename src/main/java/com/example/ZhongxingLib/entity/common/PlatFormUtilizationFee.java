package com.example.ZhongxingLib.entity.common;

import java.io.Serializable;

/**
 * One price of the platform's service: the time it buys and its fee.
 */
public class PlatFormUtilizationFee implements Serializable {
    public String platFormUtilizationFeeId;
    public String timeKey;
    public String feeValue;
}
