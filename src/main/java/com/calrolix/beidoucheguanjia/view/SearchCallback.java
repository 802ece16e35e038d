/*
 * Search callback: loading on and off, a result of any type, and an int error.
 */
package com.calrolix.beidoucheguanjia.view;

public interface SearchCallback {
    <T> void onResult(T result);

    void showLoading();

    void hideLoading();

    void onError(int message);
}
