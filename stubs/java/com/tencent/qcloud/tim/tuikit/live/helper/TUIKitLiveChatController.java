// Stand-in for the live/call kit (com.tencent.qcloud.tim.tuikit.live): starts a call by opening the app's outgoing-call screen.
package com.tencent.qcloud.tim.tuikit.live.helper;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.tencent.liteav.login.UserModel;

import java.util.List;

public class TUIKitLiveChatController {
    private static final String CALL_ACTIVITY = "com.bravirex.fireworks.mychat.module.activity.FireWorkFasongActivity";

    /**
     * Calls the first user: opens the app's outgoing-call screen (FireWorkFasongActivity, by class
     * name), which sends the invitation and rings until it is answered, with extras "user_id",
     * "nickname", "avatar" and "fasongtype" (type as text: "1" voice, "2" video).
     */
    public static void startC2CCall(int type, List<UserModel> users) {
        UserModel user = users.get(0);
        Intent intent = new Intent().setClassName(Utils.getApp(), CALL_ACTIVITY)
                .putExtra("user_id", user.userId)
                .putExtra("nickname", user.userName)
                .putExtra("avatar", user.userAvatar)
                .putExtra("fasongtype", String.valueOf(type))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
