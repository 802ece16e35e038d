package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;

import com.calrolix.ffb.desnutilslib.util.ToastUtil;

public abstract class BasePresenter {
    public void showMessage(Context context, String message) {
        ToastUtil.show(context, message);
    }
}
