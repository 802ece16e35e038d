/*
 * Holds the one application object, reachable through getInstance once onCreate has run, and
 * starts the image loader with its default configuration. It also keeps the list of live screens:
 * BaseAct adds each screen on creation and removes it on destruction, and finishActivity closes
 * listed screens by exact class.
 */
package com.calrolix.beidoucheguanjia;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, so that one screen can close another.
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    private static MyApplication instance;
    private final List<Activity> activities = new ArrayList<>();
    private boolean sensorEnabled;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Registers an open screen.
     */
    public void setCallback(Activity activity) {
        // The contains check keeps a screen listed once even if it registers twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes the screen and forgets it.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every open screen of this class.
     */
    public void finishActivity(Class<? extends Activity> type) {
        // Iterating over a copy is needed because removeActivity shrinks the list during the loop;
        // the class must match exactly, so subclasses of type are left open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == type) {
                removeActivity(activity);
            }
        }
    }

    /**
     * Removes the screen from the list without finishing it.
     */
    void forget(Activity activity) {
        activities.remove(activity);
    }

    public void updateSensorState(boolean enabled) {
        sensorEnabled = enabled;
    }
}
