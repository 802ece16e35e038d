/*
 * Frames every screen in one shared layout: a title bar with a title text and two buttons, and
 * below it a content frame that subclasses fill through setContentLayout. onCreate registers the
 * screen with the application and binds the title widgets. It wires the left button to
 * openSettings and the right one to onRefresh(0), then calls the hooks onCreateAct, initViews and
 * bindListeners in that order. onDestroy removes the screen from the application's list again.
 */
package com.calrolix.beidoucheguanjia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The screens' base: a title bar whose buttons show once asked for, over the screen's content.
 * onCreate runs onCreateAct, then initViews, then bindListeners.
 */
public abstract class BaseAct extends Activity {
    protected MyApplication app;
    private TextView titleText;
    private Button leftButton;
    private Button rightButton;
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the application object to be a MyApplication; any other application class
        // throws ClassCastException here.
        app = (MyApplication) getApplication();
        // Listing the screen lets MyApplication.finishActivity close it from another screen later.
        app.setCallback(this);
        setContentView(R.layout.act_base);
        titleText = (TextView) findViewById(R.id.tv_title);
        leftButton = (Button) findViewById(R.id.btn_title_left);
        rightButton = (Button) findViewById(R.id.btn_title_right);
        content = (FrameLayout) findViewById(R.id.fl_content);
        // The title starts as the activity's own title; setActTitle can replace it afterwards.
        titleText.setText(getTitle());
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(0);
            }
        });
        // The hooks run only after the title widgets and content frame are bound, so
        // setContentLayout and the title-button getters work inside them.
        onCreateAct(savedInstanceState);
        initViews();
        bindListeners();
    }

    public void onCreateAct(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void bindListeners() {
    }

    /**
     * The layout is added to the content frame, so calling this twice stacks both layouts instead
     * of replacing the first.
     */
    public void setContentLayout(int layoutId) {
        getLayoutInflater().inflate(layoutId, content);
    }

    public void setActTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The button is made visible on every call, so a screen that only wants it shown can call this
     * and ignore the result, as CarKeepFitAct does.
     */
    public Button getLeftTitleButton() {
        leftButton.setVisibility(View.VISIBLE);
        return leftButton;
    }

    public Button getRightTitleButton() {
        rightButton.setVisibility(View.VISIBLE);
        return rightButton;
    }

    /**
     * The left title button; goes back unless a screen says otherwise.
     */
    public void openSettings() {
        goBack();
    }

    /**
     * The right title button.
     */
    public void onRefresh(int type) {
    }

    public void onStatusChanged(int statusCode) {
    }

    public void goBack() {
        finish();
    }

    /**
     * Only the component is changed to type; the intent's extras and flags go along unchanged.
     */
    public void openActivity(Context context, Class<?> type, Intent intent) {
        context.startActivity(intent.setClass(context, type));
    }

    /**
     * With null extras the screen starts with none attached.
     */
    public void startAct(Context context, Class<?> type, Bundle extras) {
        Intent intent = new Intent(context, type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Enables the button again each time the field's text changes.
     */
    public void enableOnInput(EditText field, final View button) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                button.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public Context getContext() {
        return this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    protected void onDestroy() {
        // The screen is only dropped from the list here, not finished again as removeActivity
        // would do, and this happens before the platform's own teardown.
        app.forget(this);
        super.onDestroy();
    }
}
