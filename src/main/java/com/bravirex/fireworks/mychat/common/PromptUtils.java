/*
 * A lazy singleton whose toast uses the application context, so callers need no activity; like any
 * Toast, it must be shown from a thread with a Looper.
 */
package com.bravirex.fireworks.mychat.common;

import android.widget.Toast;

import com.bravirex.fireworks.mychat.basics.MyApplication;

/**
 * Short messages to the user.
 */
public class PromptUtils {
    private static PromptUtils instance;

    public static synchronized PromptUtils getInstance() {
        if (instance == null) {
            instance = new PromptUtils();
        }
        return instance;
    }

    public void showShortToast(String text) {
        Toast.makeText(MyApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
