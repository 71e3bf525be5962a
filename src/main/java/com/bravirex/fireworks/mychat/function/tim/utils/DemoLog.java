package com.bravirex.fireworks.mychat.function.tim.utils;

import android.util.Log;

/**
 * Log lines of the IM and push code, all under one "Demo_" tag prefix.
 */
public class DemoLog {
    private static final String PREFIX = "Demo_";

    public static void v(String tag, String msg) {
        Log.v(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
