package com.example.ZhongxingLib.entity.common;

import java.io.Serializable;
import java.util.Map;

/**
 * An app's service prices, time key to fee.
 */
public class ServicePrice implements Serializable {
    public Map<String, String> ServicePrice;
}
