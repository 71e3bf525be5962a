// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push.HeytapPushManager): push is not supported on this device.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static boolean isSupportPush() {
        return false;
    }

    /**
     * Never calls back, where the SDK reports the result through onRegister.
     */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }
}
