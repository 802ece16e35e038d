/*
 * Sends password changes and resets through two API calls that both take the old and new password
 * from the view. Both share one failure rule: a message equal to the repeatPassword string shows
 * as an inline error in the view, and any other message goes through showMessage. Success just
 * notifies the view.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.view.PasswordView;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.example.ZhongxingLib.api.common.ChangePasswordApi;
import com.example.ZhongxingLib.api.common.ResetPasswordApi;

import java.util.List;

public class PasswordPresenter extends BasePresenter {
    private final Context context;
    private final PasswordView view;

    public PasswordPresenter(Context context, PasswordView view) {
        this.context = context;
        this.view = view;
    }

    public void changePassword() {
        ChangePasswordApi.changePassword(context, view.getOldPassword(), view.getNewPassword(), new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                // The match is against the resource text in the current locale, so this branch
                // only fires when the failure message equals that exact text.
                if (message.equals(context.getString(R.string.repeatPassword))) {
                    view.showError(message);
                } else {
                    showMessage(context, message);
                }
            }

            @Override
            public void onSuccess(List data) {
                view.onSuccess();
            }
        });
    }

    public void resetPassword() {
        // Same inputs and handling as changePassword, sent through ResetPasswordApi instead.
        ResetPasswordApi.resetPassword(context, view.getOldPassword(), view.getNewPassword(), new ResponseCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                if (message.equals(context.getString(R.string.repeatPassword))) {
                    view.showError(message);
                } else {
                    showMessage(context, message);
                }
            }

            @Override
            public void onSuccess(List data) {
                view.onSuccess();
            }
        });
    }
}
