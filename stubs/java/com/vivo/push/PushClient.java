// Stand-in for the vivo push SDK (com.vivo.push.PushClient): push is not supported on this device.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    // Non-zero state: turning push on failed because the system does not support it.
    private static final int STATE_NOT_SUPPORTED = 101;
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSupport() {
        // This stub always returns false; the vivo SDK reports whether the device supports its
        // push service.
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public String getRegId() {
        // This stub always returns null; the vivo SDK returns the registration id once push has
        // been turned on.
        return null;
    }
}
