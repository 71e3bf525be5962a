/*
 * Acts as a menu screen: the back icon closes it, and each of the other tapped views opens its own
 * screen. The video, text, image and audio views are wired through @OnClick and the switch in
 * onViewClick, while accost_voice gets a listener directly in initView. init and initData do no
 * work.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;

public class FireWorkPeizhiActivity extends BaseActivity {


    @Override
    public int initLayout() {
        return R.layout.activity_peizhi;
    }

    @Override
    public void initView() {
        // The accost voices sit beside the voice greetings.
        findViewById(R.id.accost_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FireWorkPeizhiActivity.this, FireWorkAccostVoiceActivity.class));
            }
        });
    }

    /**
     * Nothing is restored from savedInstanceState; all setup happens in initView.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    /**
     * Only ids listed here reach onViewClick, so an id added to the switch must also be added to
     * this list.
     */
    @OnClick({R.id.toolbar_image,R.id.video,R.id.text,R.id.image,R.id.audio})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.video:
                // Each case starts another screen and leaves this one on the back stack, so
                // pressing back returns here.
                startActivity(new Intent(FireWorkPeizhiActivity.this,FireWorkPeizhivideoActivity.class));
                break;
            case R.id.text:
                startActivity(new Intent(FireWorkPeizhiActivity.this,FireWorkPeizhitextActivity.class));
                break;
            case R.id.image:
                startActivity(new Intent(FireWorkPeizhiActivity.this,FireWorkPeizhiimageActivity.class));
                break;
            case R.id.audio:
                startActivity(new Intent(FireWorkPeizhiActivity.this,FireWorkPeizhiaudioActivity.class));
                break;
        }
    }

}
