// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): toasts on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(Utils.getApp(), message, duration).show());
    }
}
