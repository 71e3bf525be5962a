/*
 * Sets up process-wide services once in onCreate, before any activity runs, and fills the server
 * addresses in Config from resources. A lifecycle callback counts started activities to post
 * foreground and background events on the default EventBus. The same callback drops destroyed
 * activities from the static list that addActivity_ and removeALLActivity_ share.
 */
package com.bravirex.fireworks.mychat.basics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.UploadCrash.UploadCrashHandler;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps itself reachable statically, starts utilcodex and the crash log, tells
 * the EventBus when the app goes to the background (no activity started) and back, and keeps the
 * activities that ask to be closed together on logout.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate, so instance() and getApplication() return null if called before that.
     */
    private static MyApplication instance;
    /**
     * The list is static and outlives any one screen; onActivityDestroyed removes each activity so
     * destroyed screens are not held.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        UploadCrashHandler.getInstance();
        Config.url = getString(R.string.server_url);
        // The clause screen shows the privacy policy and the agreement screen the user agreement
        // (the server's clause.html), as Login's one-key page and Main name them.
        Config.clause = Config.url + "privacy.html";
        Config.privacy = Config.url + "clause.html";
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // started counts activities between onStart and onStop: going from 0 to 1 means the
            // app came to the front, and going from 1 to 0 means it left.
            private int started;
            private boolean changing;

            @Override
            public void onActivityStarted(Activity activity) {
                if (changing) {
                    changing = false;
                } else if (++started == 1) {
                    EventBus.getDefault().post(new Event(EventKey.APP_FOREGROUND_ON));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // On a rotation the stopping activity is recreated and started again; changing
                // skips both this decrement and the matching increment in the next
                // onActivityStarted, so the count stays at 1 and no background and foreground pair
                // is posted.
                changing = activity.isChangingConfigurations();
                if (!changing && --started == 0) {
                    EventBus.getDefault().post(new Event(EventKey.APP_FOREGROUND_OFF));
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static MyApplication instance() {
        return instance;
    }

    public static MyApplication getApplication() {
        return instance;
    }

    public static void addActivity_(Activity activity) {
        // A duplicate add is ignored, so finish is called only once per activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every activity added with addActivity_ and forgets them.
     */
    public static void removeALLActivity_() {
        // finish() only schedules destruction, so onActivityDestroyed does not remove entries
        // while this loop runs; the list is cleared after it.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
