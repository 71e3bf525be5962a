/*
 * Shows an incoming call and counts it down while a ring service plays. initView starts the ring
 * service and posts a one-second countdown on the main-thread handler; initData reads the extras
 * and shows either the voice layout or the caller's video or avatar. Answering sends chattime
 * through the presenter, and Chattimesuccess then chooses between entering the call, opening
 * recharge and leaving. Refusing tells the ring service and closes the screen. The EventBus
 * registration made in init lets a cancel close the screen, and onDestroy undoes the handler, the
 * service, the player and the registration, so every way out ends in the same cleanup.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.function.trtc.VideoCall;
import com.bravirex.fireworks.mychat.module.model.FireWorkChattimeRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkJietingPresenter;
import com.bravirex.fireworks.mychat.module.service.FireWorkVideoService;
import com.bravirex.fireworks.mychat.module.view.FireWorkJZVideoPlayerStandardLoopVideo;
import com.bravirex.fireworks.mychat.module.view.FireWorkJietingView;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An incoming call (opened by the main screen on the invitation). Extras: "aid" (the caller's
 * id), "avatar", "nickname", "video" (the caller's video, played behind a video call) and
 * "fasongtype" ("1" voice, "2" video). The phone rings until the call is answered, refused, given
 * up by the caller, or left unanswered for 30 seconds. Answering asks the server for the call time
 * the user can pay for and enters the call, telling the caller, or opens recharge.
 */
public class FireWorkJietingActivity extends BaseActivity<FireWorkJietingPresenter> implements FireWorkJietingView {
    private static final int RING_SECONDS = 30;

    @BindView(R.id.m_video)
    FireWorkJZVideoPlayerStandardLoopVideo videoView;
    @BindView(R.id.relt_yuyin)
    RelativeLayout relt_yuyin;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.nickname_text)
    TextView nickname_text;
    @BindView(R.id.im_novideo)
    ImageView im_novideo;
    @BindView(R.id.tv_number_anim)
    TextView animNumberTv;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.fasongtype_tv)
    TextView fasongtype_tv;

    private String aid;
    private String avatar;
    private String video;
    /**
     * 1 for a voice call, 2 for a video call; any fasongtype other than "1", a missing one
     * included, counts as video.
     */
    private int chat;
    /**
     * Changed only by countdown and shown on animNumberTv.
     */
    private int secondsLeft = RING_SECONDS;
    private final Handler handler = new Handler();

    /**
     * Runs once a second. Starting from 30, the 29th run shows 1 and the 30th reaches 0, shows the
     * toast and finishes without posting again, about 30 seconds after initView.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                Toast.makeText(FireWorkJietingActivity.this, "未接听", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            animNumberTv.setText(String.valueOf(secondsLeft));
            // Reposting itself keeps a single chain of callbacks, which the removeCallbacks in
            // onDestroy ends.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_jieting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkJietingPresenter(this);
        // The ring service gets this call's caller and kind; later intents to it add a "send"
        // extra.
        startService(ring());
        animNumberTv.setText(String.valueOf(secondsLeft));
        tv_count.setText("秒后未接听将自动挂断");
        handler.postDelayed(countdown, 1000);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        aid = intent.getStringExtra("aid");
        avatar = intent.getStringExtra("avatar");
        video = intent.getStringExtra("video");
        chat = "1".equals(intent.getStringExtra("fasongtype")) ? 1 : 2;
        nickname_text.setText(intent.getStringExtra("nickname"));
        // Without an avatar, no image is loaded into the round view.
        if (!TextUtils.isEmpty(avatar)) {
            CommonUtils.showImage(this, avatar, image);
        }
        if (chat == 1) {
            fasongtype_tv.setText("邀请你语音通话…");
            relt_yuyin.setVisibility(View.VISIBLE);
        } else {
            fasongtype_tv.setText("邀请你视频通话…");
            relt_yuyin.setVisibility(View.GONE);
            // Behind a video call, the caller's video plays full screen; failing that, the avatar
            // is shown; with neither, both views stay as the layout has them.
            if (!TextUtils.isEmpty(video)) {
                videoView.setVisibility(View.VISIBLE);
                videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                JZVideoPlayer.setVideoImageDisplayType(2);
                videoView.setUp(video, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
                videoView.onAutoCompletion();
            } else if (!TextUtils.isEmpty(avatar)) {
                im_novideo.setVisibility(View.VISIBLE);
                CommonUtils.showImage(this, avatar, im_novideo);
            }
        }
    }

    @OnClick({R.id.jieting, R.id.guaduan})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.jieting:
                // The chat time of a call: 2 video, 3 voice.
                Map<String, String> map = VideoCall.chattimeParams(aid, chat == 1 ? 3 : 2);
                map.put("type", "1");
                // Answering does not stop the ring or the countdown; they go on until
                // Chattimesuccess finishes the screen.
                mPresenter.chattime(getCommonParams(map));
                break;
            case R.id.guaduan:
                // The refusal reaches the ring service as an intent whose send is REFUSE;
                // finishing then runs onDestroy's cleanup.
                startService(ring().putExtra("send", FireWorkVideoService.REFUSE));
                finish();
                break;
        }
    }

    /** The ring service's intent for this call. */
    private Intent ring() {
        // Reads the extras straight from the intent rather than from the fields, so it gives the
        // same result whether or not initData has run yet.
        return new Intent(this, FireWorkVideoService.class)
                .putExtra("user_id", getIntent().getStringExtra("aid"))
                .putExtra("fasongtype", getIntent().getStringExtra("fasongtype"));
    }

    /** The caller gave up. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String event) {
        // Only the service's cancel string is handled; any other String posted on the bus is
        // ignored.
        if (event.equals(FireWorkVideoService.EVENT + FireWorkVideoService.CANCEL)) {
            Toast.makeText(this, "对方已取消", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Status 1 with paid or coupon seconds left starts the call; with none, opens recharge.
     * Status 2: the caller went offline; status 3: the caller only takes calls from VIPs.
     */
    @Override
    public void Chattimesuccess(FireWorkChattimeRespone respone) {
        if (respone.getStatus() == 1) {
            if (VideoCall.hasTime(respone)) {
                // The service is told ANSWER before the call opens and this screen finishes.
                startService(ring().putExtra("send", FireWorkVideoService.ANSWER));
                VideoCall.enter(this, respone, aid, chat);
                finish();
            } else if (chat == 2) {
                VideoCall.rechargeVideo(this, avatar, avatar);
            } else {
                startActivity(new Intent(this, FireWorkRechargeFloatActivity.class));
            }
        } else if (respone.getStatus() == 2) {
            Toast.makeText(this, "对方已离线", Toast.LENGTH_SHORT).show();
            finish();
        } else if (respone.getStatus() == 3) {
            VideoCall.vipOnly(this);
        }
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps it from toasting or finishing after the screen is gone, and
        // stopping the service ends the ring however the screen was left.
        handler.removeCallbacks(countdown);
        stopService(new Intent(this, FireWorkVideoService.class));
        JZVideoPlayer.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
