package com.bravirex.fireworks.mychat.module.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.function.tim.helper.CustomHelloMessage;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The ring of a call that is not answered yet, on both sides, and the call's states between
 * them. Plays the bundled audio asset once the service is created; binding gives no interface.
 * The ring screens start it with extras "user_id" (the other side) and "fasongtype" ("1" voice,
 * "2" video), and with "send" to send that state to the other side (INVITE from the caller).
 * A state the other side sends (ANSWER, REFUSE, CANCEL) stops the ring and is posted on the
 * EventBus as EVENT + state for the ring screen.
 */
public class FireWorkVideoService extends Service {
    /** The call states, sent as type04 messages whose zhuangtai is the state. */
    public static final String INVITE = "1";
    public static final String ANSWER = "2";
    public static final String REFUSE = "3";
    public static final String CANCEL = "4";
    public static final String EVENT = "tuikit_call_";
    private final String TAG="TestServiceOne";
    private MediaPlayer mediaPlayer;
    private String zhuangtai="0";
    private Vibrator mVibrator;
    private String peer;
    private String fasongtype;
    private final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            CustomHelloMessage state = callState(msg);
            if (state != null && msg.getSender().equals(peer) && !INVITE.equals(state.zhuangtai)) {
                zhuangtai = state.zhuangtai;
                stopMusic();
                EventBus.getDefault().post(EVENT + zhuangtai);
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        Log.e(TAG,"onBind方法被调用");
        // A null binder means bound clients never get an interface to call.
        return null;
    }

    @Override
    public void onCreate() {
        Log.e(TAG,"onCreate方法被调用");
        super.onCreate();
        addMessageListener();
        try {
            //  播放音频
            mediaPlayer=new MediaPlayer();
            // The asset descriptor gives the offset and length of the file inside the APK, so the
            // player reads only that range.
            AssetFileDescriptor fd = getAssets().openFd("magim.mp3");
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                    fd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG,"onStartCommand方法被调用");
        if (intent != null && intent.hasExtra("user_id")) {
            peer = intent.getStringExtra("user_id");
            fasongtype = intent.getStringExtra("fasongtype");
        }
        if (intent != null && intent.hasExtra("send")) {
            send(intent.getStringExtra("send"));
            if (!INVITE.equals(intent.getStringExtra("send"))) {
                stopMusic();
            }
        }
        // Stays null only once stopMusic has run; each start command resumes playback.
        if(mediaPlayer!=null){
            mediaPlayer.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG,"onDestroy方法被调用");
        super.onDestroy();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        stopMusic();
        //  停止震动
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    /**
     * Stops, resets and releases the player, then nulls it so a second call does nothing.
     */
    private void stopMusic(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    private void addMessageListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
    }


    /** Sends the call state msg to the other side; the invitation carries this user's profile. */
    public void send(String msg) {
        CustomHelloMessage state = new CustomHelloMessage();
        state.type = "type04";
        state.zhuangtai = msg;
        state.fasongtype = fasongtype;
        String text = ANSWER.equals(msg) ? "[已接听]" : REFUSE.equals(msg) ? "[已拒绝]" : CANCEL.equals(msg) ? "[已取消]"
                : "1".equals(fasongtype) ? "[语音通话]" : "[视频通话]";
        if (INVITE.equals(msg)) {
            state.nickname = Config.nickname;
            state.avatar = Config.avatar;
            state.video = Config.video;
        }
        sendTo(peer, state, text);
    }

    /** The call state a message carries (a type04 message with a state), else null. */
    public static CustomHelloMessage callState(V2TIMMessage msg) {
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        try {
            CustomHelloMessage data = new Gson().fromJson(new String(msg.getCustomElem().getData()), CustomHelloMessage.class);
            return data != null && "type04".equals(data.type) && data.zhuangtai != null ? data : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Sends the app's custom message to peer, shown in the chat and the lists as text. */
    public static void sendTo(String peer, CustomHelloMessage message, String text) {
        message.version = TUIKitConstants.version;
        message.text = text;
        message.CommonInfoExtra = text;
        V2TIMMessage im = V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(message).getBytes());
        im.getCustomElem().setDescription(text);
        V2TIMManager.getMessageManager().sendMessage(im, peer, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }
}
