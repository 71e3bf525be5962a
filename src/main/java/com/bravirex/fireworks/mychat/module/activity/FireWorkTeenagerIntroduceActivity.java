/*
 * Explains teenager mode. The button passes openStatus unchanged to FireWorkTeenagerActivity and
 * finishes this screen, so pressing back there skips this page.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;

/**
 * Explains teenager mode. Extra "openStatus" (0 off, 1 on) picks the button, which opens the
 * teenager screen to switch the mode.
 */
public class FireWorkTeenagerIntroduceActivity extends BaseActivity {

    private int openStatus;

    @Override
    public int initLayout() {
        return R.layout.activity_teenager_introduce;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This screen defaults to 0, unlike the teenager screen's 1, so a caller that omits the
        // extra is offered to turn the mode on.
        openStatus = getIntent().getIntExtra("openStatus", 0);
    }

    @Override
    public void initView() {
        TextView btnOpen = findViewById(R.id.btn_teenager_open);
        btnOpen.setText(openStatus == 1 ? "关闭青少年模式" : "开启青少年模式");
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FireWorkTeenagerIntroduceActivity.this, FireWorkTeenagerActivity.class)
                        .putExtra("openStatus", openStatus));
                // Finishing here drops this page from the back stack.
                finish();
            }
        });
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
