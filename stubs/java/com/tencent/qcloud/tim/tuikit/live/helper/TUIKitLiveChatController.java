// Stand-in for the live/call kit (com.tencent.qcloud.tim.tuikit.live): starts the app's call screen.
package com.tencent.qcloud.tim.tuikit.live.helper;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.tencent.liteav.login.UserModel;

import java.util.List;

public class TUIKitLiveChatController {
    private static final String CALL_ACTIVITY = "com.bravirex.fireworks.mychat.function.trtc.TRTCMainActivity";

    /**
     * Opens the app's call screen (TRTCMainActivity, by class name) with extras "type" (1 voice,
     * 2 video) and "user_id" (the first user's id).
     */
    public static void startC2CCall(int type, List<UserModel> users) {
        Intent intent = new Intent().setClassName(Utils.getApp(), CALL_ACTIVITY)
                .putExtra("type", type)
                .putExtra("user_id", users.get(0).userId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
