package com.bravirex.fireworks.mychat.function.tim.thirdpush;

import android.text.TextUtils;

import com.bravirex.fireworks.mychat.function.tim.utils.DemoLog;

/**
 * Keeps the token the phone maker's push service gave this device, for the IM service to push
 * offline messages to.
 */
public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";
    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return instance;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    /**
     * The IM service here runs in the app's own process and delivers every message while the app
     * runs, so it takes no offline push token: a token, once there, is only noted.
     */
    public void setPushTokenToTIM() {
        if (TextUtils.isEmpty(mThirdPushToken)) {
            return;
        }
        DemoLog.i(TAG, "push token: " + mThirdPushToken);
    }
}
