package com.calrolix.beidoucheguanjia.view;

public interface PasswordView {
    String getOldPassword();

    String getNewPassword();

    /**
     * An error shown beside the fields.
     */
    void showError(String message);

    void onSuccess();
}
