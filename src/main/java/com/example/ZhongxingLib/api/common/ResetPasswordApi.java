/*
 * Takes the same arguments as ChangePasswordApi and builds the same request, but names the
 * ResetPassword call. The user name is looked up in UserManager at call time.
 */
package com.example.ZhongxingLib.api.common;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.calrolix.ffb.desnnetlib.manager.UserManager;

public class ResetPasswordApi {
    /**
     * Resets the logged-in user's password; an empty list on success.
     */
    public static void resetPassword(Context context, String oldPassword, String newPassword, DataCallback callback) {
        // A user must already be stored in UserManager, because getUserName is called on the
        // result without a check.
        DataRequest.get(context, "ResetPassword", DataRequest.listOf(Object.class), callback,
                "userName", UserManager.getUser(context).getUserName(), "oldPassword", oldPassword,
                "newPassword", newPassword);
    }
}
