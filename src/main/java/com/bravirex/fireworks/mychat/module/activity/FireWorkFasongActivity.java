/*
 * Brings three parts together: FireWorkVideoService, a Handler timer and EventBus. The service is
 * started with "send" set to INVITE when the screen opens, and to CANCEL on hang-up, back or
 * timeout. The timer runs noAnswer after WAIT_SECONDS. EventBus delivers string events from the
 * service: ANSWER opens the call room and REFUSE closes the screen. However the screen closes,
 * onDestroy removes the timer, stops the service and unregisters from EventBus.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.function.trtc.VideoCall;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkFasongPresenter;
import com.bravirex.fireworks.mychat.module.service.FireWorkVideoService;
import com.bravirex.fireworks.mychat.module.view.FireWorkFasongView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Waiting for the called person to answer an outgoing call (opened by the call kit). Extras:
 * "user_id", "avatar", "nickname" and "fasongtype" ("1" voice, "2" video). The ring service
 * sends the invitation and rings until the other side answers (the call starts), refuses, the
 * caller hangs up or 30 seconds pass without an answer (both cancel the invitation).
 */
public class FireWorkFasongActivity extends BaseActivity<FireWorkFasongPresenter> implements FireWorkFasongView {
    /**
     * Multiplied by 1000 when posted: 30 seconds is a 30000 ms delay.
     */
    private static final int WAIT_SECONDS = 30;

    private final Handler handler = new Handler();
    /**
     * Runs at most once, and only if onDestroy has not removed it first.
     */
    private final Runnable noAnswer = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(FireWorkFasongActivity.this, "对方无应答", Toast.LENGTH_SHORT).show();
            cancel();
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_fasong;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkFasongPresenter(this);
        findViewById(R.id.guaduan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Sends the invitation and starts the no-answer timer together, so the timer counts from
        // the moment the invitation goes out.
        startService(ring().putExtra("send", FireWorkVideoService.INVITE));
        handler.postDelayed(noAnswer, WAIT_SECONDS * 1000);
    }

    /** The ring service's intent for this call. */
    private Intent ring() {
        // Both extras come from the launching intent, so INVITE and CANCEL always name the same
        // person and call type.
        return new Intent(this, FireWorkVideoService.class)
                .putExtra("user_id", getIntent().getStringExtra("user_id"))
                .putExtra("fasongtype", getIntent().getStringExtra("fasongtype"));
    }

    private void cancel() {
        // CANCEL is sent before finish. The stopService in onDestroy comes after it.
        startService(ring().putExtra("send", FireWorkVideoService.CANCEL));
        finish();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String avatar = intent.getStringExtra("avatar");
        if (!TextUtils.isEmpty(avatar)) {
            CommonUtils.showImage(this, avatar, (ImageView) findViewById(R.id.image));
        }
        ((TextView) findViewById(R.id.nickname_text)).setText(intent.getStringExtra("nickname"));
        ((TextView) findViewById(R.id.fasongtype_tv)).setText("1".equals(intent.getStringExtra("fasongtype"))
                ? "正在等待对方接受语音通话邀请…" : "正在等待对方接受视频通话邀请…");
    }

    /** The other side answered (the call starts; the chat time was taken before calling) or refused. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String event) {
        // Events are EVENT followed by an action constant. Any other string is ignored.
        if (event.equals(FireWorkVideoService.EVENT + FireWorkVideoService.ANSWER)) {
            // Maps fasongtype "1" to room type 1 and every other value to 2, as on the waiting
            // text.
            VideoCall.room(this, getIntent().getStringExtra("user_id"),
                    "1".equals(getIntent().getStringExtra("fasongtype")) ? 1 : 2);
            finish();
        } else if (event.equals(FireWorkVideoService.EVENT + FireWorkVideoService.REFUSE)) {
            Toast.makeText(this, "对方已拒绝", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not just close the screen: it cancels the invitation, and super is not called.
        cancel();
    }

    @Override
    protected void onDestroy() {
        // Removes the timer so that noAnswer cannot fire after the screen is gone and send a
        // second CANCEL.
        handler.removeCallbacks(noAnswer);
        stopService(new Intent(this, FireWorkVideoService.class));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
