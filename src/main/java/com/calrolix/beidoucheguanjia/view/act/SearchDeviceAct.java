/*
 * Searches devices as the user types and lists the matches for picking. Each text change cancels
 * any pending search and posts a new one a second later. The search runs through DevicePresenter
 * when that delay passes without further typing. Results and loading state come back through the
 * SearchCallback methods, which change the views on the UI thread.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.presenter.DevicePresenter;
import com.calrolix.beidoucheguanjia.view.adapter.DeviceListAdapter;
import com.calrolix.beidoucheguanjia.view.SearchCallback;
import com.calrolix.ffb.libcustomlayout.view.SearchEditText;
import com.example.ZhongxingLib.entity.CarInfo;

import java.util.List;

/**
 * Description：搜索设备
 */
public class SearchDeviceAct extends CarPickAct implements View.OnClickListener, SearchCallback {

    private SearchEditText searchEdit;
    private ListView deviceList;
    private Button cancelButton;
    private ProgressBar progressBar;

    private DeviceListAdapter deviceAdapter;
    private DevicePresenter devicePresenter;

    @Override
    public void onError(int message) {

    }

    /**
     * Runs on the main looper. A message with what 0 carries the keyword to search for.
     */
    private Handler searchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Drops any other pending search, so only the keyword just delivered is sent
                    // to the presenter.
                    removeMessages(0);
                    String keyword = (String) msg.obj;
                    devicePresenter.search(keyword);
                    break;
            }
        }
    };

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentView(R.layout.act_search_devices);
    }

    @Override
    public void initViews() {
        searchEdit = (SearchEditText) findViewById(R.id.et_search);
        deviceList = (ListView) findViewById(R.id.lv_device);
        cancelButton = (Button) findViewById(R.id.btn_cancle);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        progressBar.setVisibility(View.GONE);
        // Focuses the search field and asks for the soft keyboard on opening.
        focusSearchEdit(this, searchEdit);
        deviceAdapter = new DeviceListAdapter(getContext());
        deviceList.setAdapter(deviceAdapter);
        // Item clicks go to pickListener, which the class gets from CarPickAct.
        deviceList.setOnItemClickListener(pickListener);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A debounce. Typing "a", "ab" and "abc" within a second leaves only "abc",
                // searched one second after the last change.
                Message message = new Message();
                message.obj = s.toString();
                message.what = 0;
                searchHandler.removeMessages(0);
                searchHandler.sendMessageDelayed(message, 1000);
                // Clearing the field empties the list at once, while a search with the empty
                // keyword is still posted.
                if (TextUtils.isEmpty(s.toString())) {
                    deviceAdapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void bindListeners() {
        // Searches fail until this presenter exists; the handler uses it when a delayed message
        // arrives.
        devicePresenter = new DevicePresenter(getContext(), this);
        cancelButton.setOnClickListener(this);
    }

    public void  focusSearchEdit( Activity activity,  SearchEditText editText){
        //获取焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获取焦点
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.requestFocus();
    }
    @Override
    public <T> void onResult(final T result) {
        runOnUiThread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                deviceAdapter.setData((List<CarInfo>) result);
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The cancel button leaves the screen through goBack.
        if (cancelButton == v) {
            goBack();
        }
    }
}
