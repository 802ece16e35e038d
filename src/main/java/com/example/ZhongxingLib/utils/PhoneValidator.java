package com.example.ZhongxingLib.utils;

public class PhoneValidator {
    /**
     * Whether the text is a mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
