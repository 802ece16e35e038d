/*
 * Collects a franchisee application: a service type picked from a popup, shop name, link number,
 * address and the phone's latest location. initViews finds the views, creates the
 * FranchiseeJoinPresenter with this activity as its view, and starts a LocationClient whose
 * listener keeps overwriting lat and lon. bindListeners has to run after initViews because it uses
 * the views found there. Taps are passed to the presenter, the FranchiseeJoinView getters expose
 * the form values, and onJoinSuccess closes the screen.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.presenter.FranchiseeJoinPresenter;
import com.calrolix.beidoucheguanjia.view.FranchiseeJoinView;

/**
 * 加盟申请: a shop applies to join. The shop's position is the phone's latest location fix (0, 0
 * until one comes); the form has no facade picture.
 */
public class FranchiseeJoinAct extends BaseAct implements FranchiseeJoinView, View.OnClickListener {
    private TextView serviceTypeText;
    private EditText shopNameInput;
    private EditText linkNumberInput;
    private EditText addressInput;
    private Button submitButton;
    private FranchiseeJoinPresenter joinPresenter;
    private LocationClient locationClient;
    /**
     * Written by the location listener on every fix and read by getLat and getLon. Both hold 0.0
     * until the first fix arrives.
     */
    private double lat;
    private double lon;

    @Override
    public void initViews() {
        setContentLayout(R.layout.act_franchisee_join);
        getLeftTitleButton();
        serviceTypeText = (TextView) findViewById(R.id.tv_service_type);
        shopNameInput = (EditText) findViewById(R.id.et_shop_name);
        linkNumberInput = (EditText) findViewById(R.id.et_link_number);
        addressInput = (EditText) findViewById(R.id.et_shop_address);
        submitButton = (Button) findViewById(R.id.btn_submit);
        joinPresenter = new FranchiseeJoinPresenter(this, this);
        locationClient = new LocationClient(this);
        // Registered before start() so that it is in place when fixes begin to arrive. Each fix
        // replaces the previous coordinates.
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            }
        });
        locationClient.start();
    }

    @Override
    public void bindListeners() {
        serviceTypeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only serviceTypeText and submitButton get this listener, so any other view here is the
        // submit button.
        if (v == serviceTypeText) {
            joinPresenter.showPopup(v);
        } else {
            joinPresenter.submitForm();
        }
    }

    @Override
    public void setServiceType(String type) {
        // The type set here is what getFranchiseeType later returns, because that getter reads
        // back this TextView's text.
        serviceTypeText.setText(type);
    }

    @Override
    public String getFranchiseeType() {
        return serviceTypeText.getText().toString();
    }

    @Override
    public String getFranchiseeName() {
        return shopNameInput.getText().toString();
    }

    @Override
    public String getLinkNumber() {
        return linkNumberInput.getText().toString();
    }

    @Override
    public String getAddress() {
        return addressInput.getText().toString();
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLon() {
        return lon;
    }

    @Override
    public String getFacadePic() {
        return "";
    }

    @Override
    public void onJoinSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down, so the listener no longer
        // writes lat and lon afterwards.
        locationClient.stop();
        super.onDestroy();
    }
}
