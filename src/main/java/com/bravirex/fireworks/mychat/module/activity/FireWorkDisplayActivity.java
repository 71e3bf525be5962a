/*
 * Displays an anchor's screen built from intent extras: avatar, nickname and, when a URL is given,
 * a full-screen video with a blurred avatar as thumbnail. A greeting request goes out on entry.
 * While the screen is open, an asset sound loops if system volume is above 1; otherwise the device
 * vibrates in a repeating pattern. A one-second handler tick closes the screen after 20 ticks,
 * first posting REFRESH_STRATEGY. The two buttons post refresh events, and one of them finishes.
 * onPause and onDestroy release the player and vibrator, and onDestroy also removes the tick.
 * Follow status replies update the shared status field and the follow label.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.MD5utils;
import com.bravirex.fireworks.mychat.common.Utils;
import com.bravirex.fireworks.mychat.common.eventbus.Event;
import com.bravirex.fireworks.mychat.common.eventbus.EventKey;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowstatusRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkDisplayPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkDisplayView;
import com.bravirex.fireworks.mychat.module.view.FireWorkJZVideoPlayerStandardLoopVideo;
import com.bravirex.fireworks.mychat.network.ApiService;
import com.bravirex.fireworks.mychat.network.HttpConfig;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class FireWorkDisplayActivity extends BaseActivity<FireWorkDisplayPresenter> implements FireWorkDisplayView {


    /**
     * Number of one-second ticks counted by runnable since initView.
     */
    private int reclen = 0;
    private String video;
    private String avatar;
    private String nickname;
    private Vibrator mVibrator;
    private MediaPlayer mediaPlayer;

    @BindView(R.id.video)
    FireWorkJZVideoPlayerStandardLoopVideo videoView;
    @BindView(R.id.relt_yuyin)
    RelativeLayout relt_yuyin;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.nickname_text)
    TextView nickname_text;
    @BindView(R.id.guanzhu)
    TextView guanzhu;


    private String fasongtype;
    private int roomId;
    private String aid;
    /**
     * Last follow status returned by the server (0 or 1 per followStatusSuccess), which Follow
     * sends back.
     */
    private int status = 0;
    private ApiService apiService;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    Handler handler = new Handler();
    public Retrofit mRetrofit;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_display;
    }

    @Override
    public void initView() {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        sharedPreferences = getSharedPreferences("Mychat2", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mPresenter = new FireWorkDisplayPresenter(this);
        // Schedules the first tick one second after the view is set up.
        handler.postDelayed(runnable, 1000);
        musicManager();
    }


    Runnable runnable = new Runnable() {

        @Override

        public void run() {

            // handler自带方法实现定时器

            reclen++;

            // At the 20th tick, about 20 seconds in, it posts the refresh event and finishes the
            // activity.
            if (reclen == 20) {

                EventBus.getDefault().post(new Event(EventKey.REFRESH_STRATEGY));
                handler.removeCallbacks(runnable);
                finish();
            }

            // Reschedules itself every 1000 ms to keep counting.
            handler.postDelayed(this, 1000);

        }

    };


    private void musicManager() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // System stream volume picks the mode: 0 or 1 vibrates, anything higher plays the
        // ringtone.
        int volumValue = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (volumValue > 1) {
            mediaPlayer = new MediaPlayer();
            try {
                AssetManager am = getAssets();
                AssetFileDescriptor afd = am.openFd("lingsheng.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // Scales the volume by ten; for example, a system volume of 5 gives 0.5f on both
                // channels.
                mediaPlayer.setVolume(Float.parseFloat(String.valueOf(volumValue)) / 10, Float.parseFloat(String.valueOf(volumValue)) / 10);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // After the first play ends, the listener restarts playback and turns on looping,
                // so later repeats need no callback.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            // The pattern waits 100 ms, vibrates 100 ms, waits 1000 ms, then vibrates 1000 ms;
            // repeat index 0 loops it from the start until cancel is called.
            mVibrator.vibrate(new long[]{100, 100, 1000, 1000}, 0);
        }
    }

    private void Followstatus() {
        Map<String, String> map = new HashMap<>();
        // If the aid extra is missing, String.valueOf turns the null into the text "null".
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.followStatus(getCommonParams(map));

    }

    private void Follow() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        // Sends the status last stored by followStatusSuccess.
        map.put("status", String.valueOf(status));
        mPresenter.follow(getCommonParams(map));

    }


    @Override
    public void initData() {
        video = this.getIntent().getStringExtra("video");
        avatar = this.getIntent().getStringExtra("avatar");
        nickname = this.getIntent().getStringExtra("nickname");
        aid = this.getIntent().getStringExtra("aid");

        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //图片显示
        if (!TextUtils.isEmpty(avatar)) {
            GlideEngine.loadImage(image, avatar, R.drawable.default_head, 10);
        }
        //昵称
        if (!TextUtils.isEmpty(nickname)) {
            nickname_text.setText(nickname);
        }
        if (!TextUtils.isEmpty(video)) {
            // The video player is shown only when a video URL is present; otherwise it keeps its
            // layout visibility.
            videoView.setVisibility(View.VISIBLE);
            videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //模糊头像作为视频封面
            if (!TextUtils.isEmpty(avatar)) {
                // Blur radius 15 with downsampling 4 makes the avatar an unreadable backdrop for
                // the video.
                Glide.with(this)
                        .load(avatar)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4)))
                        .into(videoView.thumbImageView);
            }
            JZVideoPlayer.setVideoImageDisplayType(2);
            videoView.setUp(video, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
            videoView.onAutoCompletion();
        }
        // The anchor's greeting reaches the chat as this screen shows her.
        greetmsg();
    }


    /**
     * Signed the same way as the other requests: yysign covers aid, uid, identifier, app_version,
     * chid, imei and yytime, and pub_key and android_id come after it.
     */
    private void greetmsg() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.greetmsg(map);
    }

    /**
     * Both buttons post a refresh event; only guaduan posts the delayed variant and closes the
     * screen.
     */
    @OnClick({R.id.jieting, R.id.guaduan})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.jieting:
                setDiaolog(this, "钻石余额不足,请充值");
                EventBus.getDefault().post(new Event(EventKey.REFRESH_STRATEGY));
                break;
            case R.id.guaduan:
                EventBus.getDefault().post(new Event(EventKey.REFRESH_STRATEGYDELAYED));
                finish();
                break;
        }

    }

    /**
     * Releasing in onPause stops the sound and vibration as soon as the screen leaves the
     * foreground. The null assignments make the later onDestroy cleanup a no-op for these objects.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMusic();
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
        // Global flag in Config, set to 1 whenever this screen is destroyed.
        Config.handlertype = 1;
        if (handler != null) {
            // Removes any pending tick so runnable no longer fires after destruction.
            handler.removeCallbacks(runnable);
        }
    }

    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // The player is reset before release, stopping any playback that is still looping.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void send(String type, String fromID, String toID, int fromLevel, String fromName, String onePx) {
    }


    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void followStatusSuccess(FireWorkFollowstatusRespone respone) {
        // The status is stored even for values other than 0 or 1; in that case the label is left
        // unchanged and a network error toast is shown.
        status = respone.getStatus();
        if (respone.getStatus() == 0) {
            guanzhu.setText("关注");
        } else if (respone.getStatus() == 1) {
            guanzhu.setText("取消关注");
        } else {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void followSuccess(String data) {
        // A "0" reply re-queries follow status, which refreshes status and the label.
        if ("0".equals(data)) {
            Followstatus();
        }
    }

    @Override
    public void greetmsgSuccess(String data) {

    }
}
