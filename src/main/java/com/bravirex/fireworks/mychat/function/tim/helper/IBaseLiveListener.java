package com.bravirex.fireworks.mychat.function.tim.helper;

import android.content.Intent;

/**
 * The call service's hook for a call that reached the app as an offline push.
 */
public interface IBaseLiveListener {
    /**
     * intent is the one that opened the main screen from the push notification.
     */
    void handleOfflinePushCall(Intent intent);
}
