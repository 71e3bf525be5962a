package com.bravirex.fireworks.mychat.function.tim.thirdpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Result callback of the OPPO push registration: a registration id becomes the push token.
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String CHANNEL_ID = "fireworks_push";

    /**
     * OPPO pushes need a notification channel on Android 8 and later; it must exist before
     * registering.
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onRegister(int code, String registerId) {
        if (code == 0) {
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerId);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        }
    }

    @Override
    public void onUnRegister(int code) {
    }

    @Override
    public void onSetPushTime(int code, String pushTime) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }
}
