/*
 * Hosts FireWorkSwipeCardFragment in the container, with a back button that closes the screen.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkSwipeCardFragment;

/**
 * The swipe cards ("缘分") on a screen of their own, opened from the chat's luck button.
 */
public class FireWorkSwipeCardActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_swipe_card;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment on its own; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.swipe_card_container, new FireWorkSwipeCardFragment()).commit();
        }
    }

    @Override
    public void initView() {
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
