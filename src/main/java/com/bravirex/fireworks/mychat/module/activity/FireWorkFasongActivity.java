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
import com.bravirex.fireworks.mychat.module.presenter.FireWorkFasongPresenter;
import com.bravirex.fireworks.mychat.module.service.FireWorkVideoService;
import com.bravirex.fireworks.mychat.module.view.FireWorkFasongView;

/**
 * Waiting for the called person to answer an outgoing call. Extras: "avatar", "nickname" and
 * "fasongtype" ("1" voice, "2" video). The ring plays until the caller hangs up or 30 seconds
 * pass without an answer.
 */
public class FireWorkFasongActivity extends BaseActivity<FireWorkFasongPresenter> implements FireWorkFasongView {
    private static final int WAIT_SECONDS = 30;

    private final Handler handler = new Handler();
    private final Runnable noAnswer = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(FireWorkFasongActivity.this, "对方无应答", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_fasong;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkFasongPresenter(this);
        findViewById(R.id.guaduan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        startService(new Intent(this, FireWorkVideoService.class));
        handler.postDelayed(noAnswer, WAIT_SECONDS * 1000);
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

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(noAnswer);
        stopService(new Intent(this, FireWorkVideoService.class));
        super.onDestroy();
    }
}
