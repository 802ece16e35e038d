package com.calrolix.ffb.desnnetlib.util;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.R;

public class ErrorCodeUtil {
    /**
     * The text for an error code of the platform server, or "" for a code it does not know.
     */
    public static String getErrorMessage(Context context, String code) {
        switch (code) {
            case "1001":
                return context.getString(R.string.error_user_not_exist);
            case "1002":
                return context.getString(R.string.error_password);
            case "1003":
                return context.getString(R.string.error_device_not_exist);
            case "1004":
                return context.getString(R.string.repeatPassword);
            case "1005":
                return context.getString(R.string.error_param);
            case "1006":
                return context.getString(R.string.error_verification_code);
            default:
                return "";
        }
    }
}
