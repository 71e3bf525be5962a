package com.bravirex.fireworks.mychat.function.trtc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.dialog.AuthTipDialog;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsActivity;
import com.bravirex.fireworks.mychat.common.jurisdiction.PermissionsChecker;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeFragmentActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkRechargeVideoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starting a call with someone, shared by the screens that offer one: the permissions it needs,
 * the chat-time request's parameters, and what the answer leads to - the call itself, the video
 * recharge when no time is left, the VIP page.
 */
public final class VideoCall {
    /** Camera and microphone, asked for before a video call. */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private VideoCall() {
    }

    /**
     * A woman ("1") who has not passed the real-name check gets the auth notice instead of a
     * call; true when the call may go on.
     */
    public static boolean realNamed(Activity activity) {
        if ("1".equals(Config.sex) && Config.REAL_NAME_STATUS != 1) {
            AuthTipDialog.getDefault().showTipDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * True when camera and microphone are granted; otherwise opens the permission screen, whose
     * answer comes to the activity's onActivityResult as BaseActivity.REQUEST_CODE.
     */
    public static boolean permitted(Activity activity) {
        if (granted(activity)) {
            return true;
        }
        PermissionsActivity.startActivityForResult(activity, BaseActivity.REQUEST_CODE, PERMISSIONS);
        return false;
    }

    public static boolean granted(Context context) {
        return !new PermissionsChecker(context).lacksPermissions(PERMISSIONS);
    }

    /**
     * The chat-time request's own parameters for a call of kind chat (1 voice, 2 video) with aid;
     * the screen adds the common ones and "type".
     */
    public static Map<String, String> chattimeParams(String aid, int chat) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        map.put("uid", String.valueOf(Config.uid));
        map.put("chat", String.valueOf(chat));
        return map;
    }

    /**
     * Whether paid or coupon seconds are left for the call.
     */
    public static boolean hasTime(FireWorkChattimeRespone time) {
        return time.getSecond() > 0 || time.getCoupon_second() > 0;
    }

    /**
     * The answer of the lists (shake, home): 1 starts the video call or opens the video recharge,
     * 2 the other side is in a call, 3 opens the VIP page (the renewal tab for a VIP).
     */
    public static void answer(Context context, FireWorkChattimeRespone time, String peerId, String avatarto) {
        if (time.getStatus() == 1) {
            callOrRecharge(context, time, peerId, "", avatarto, null);
        } else if (time.getStatus() == 2) {
            Toast.makeText(context, "对方正在通话中", Toast.LENGTH_SHORT).show();
        } else if (time.getStatus() == 3) {
            rechargeVip(context, Config.vip == 1 ? 1 : 0);
        }
    }

    /**
     * Status 1: the video call with peerId, or the video recharge (extras video and avatarto)
     * when no time is left.
     */
    public static void callOrRecharge(Context context, FireWorkChattimeRespone time, String peerId,
                                      String video, String avatarto, Runnable onStarted) {
        if (hasTime(time)) {
            start(context, time, peerId, 2, onStarted);
        } else {
            rechargeVideo(context, video, avatarto);
        }
    }

    public static void rechargeVideo(Context context, String video, String avatarto) {
        Intent intent = new Intent(context, FireWorkRechargeVideoActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("avatarto", avatarto);
        context.startActivity(intent);
    }

    /**
     * The VIP page of the recharge centre, on tab viptype.
     */
    public static void rechargeVip(Context context, int viptype) {
        Intent intent = new Intent(context, FireWorkRechargeFragmentActivity.class);
        intent.putExtra("viptype", viptype);
        intent.putExtra("goodstype", 3);
        context.startActivity(intent);
    }

    /**
     * Status 3 where the other side takes calls from VIPs only: says so and opens the VIP page.
     */
    public static void vipOnly(Context context) {
        Toast.makeText(context, "对方只允许VIP用户与她通话", Toast.LENGTH_SHORT).show();
        rechargeVip(context, 2);
    }

    /**
     * Answering a call from peerId (chat 1 voice, 2 video): hands the answer's orders and balances
     * to the call room and enters it.
     */
    public static void enter(Context context, FireWorkChattimeRespone time, String peerId, int chat) {
        MMconifg.TRTC_LIVEROOMParam(time.getCoupon_orderno(), time.getCoupon_second(), time.getSecond(),
                time.getOrderno(), time.getConsum(), peerId, time.getVideo());
        room(context, peerId, chat);
    }

    /** The call screen with peerId, once both sides are in the call. */
    public static void room(Context context, String peerId, int chat) {
        context.startActivity(new Intent(context, TRTCMainActivity.class).putExtra("type", chat).putExtra("user_id", peerId));
    }

    /**
     * Hands the answer's orders and balances to the call room, then calls peerId (chat 1 voice,
     * 2 video); onStarted, when given, runs once the call has been started.
     */
    public static void start(final Context context, FireWorkChattimeRespone time, String peerId, final int chat,
                             final Runnable onStarted) {
        MMconifg.TRTC_LIVEROOMParam(time.getCoupon_orderno(), time.getCoupon_second(), time.getSecond(),
                time.getOrderno(), time.getConsum(), peerId, time.getVideo());
        ProfileManager.getInstance().getUserInfoByUserId(peerId, new ProfileManager.GetUserInfoCallback() {
            @Override
            public void onSuccess(UserModel model) {
                List<UserModel> models = new ArrayList<>();
                models.add(model);
                TUIKitLiveChatController.startC2CCall(chat, models);
                if (onStarted != null) {
                    onStarted.run();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
