package com.bravirex.fireworks.mychat.basics;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.UploadCrash.UploadCrashHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps itself reachable statically, starts utilcodex and the crash log, and
 * keeps the activities that ask to be closed together on logout.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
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
    }

    public static MyApplication instance() {
        return instance;
    }

    public static MyApplication getApplication() {
        return instance;
    }

    public static void addActivity_(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every activity added with addActivity_ and forgets them.
     */
    public static void removeALLActivity_() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
