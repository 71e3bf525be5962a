/*
 * Shows tabbed pages from FireWorksMessageFollowFragmentAdapter in a ViewPager, with a TabLayout
 * linked to it and titled from Config.MessageFollowTitle. The starting tab comes from the "index"
 * extra, unless a nonzero "followNum" extra forces tab 1. The tab listener that is added has empty
 * callbacks.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksMessageFollowFragmentAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkFollowPresenter;

public class FireWorkMessageFollowActivity extends BaseActivity<FireWorkFollowPresenter> {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {
        Intent intent = getIntent();
        int followNum = intent.getIntExtra("followNum", 0);
        // Keeps up to four pages on each side of the current one alive instead of destroying them
        // when off screen.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new FireWorksMessageFollowFragmentAdapter(getSupportFragmentManager()));
        int index = getIntent().getIntExtra("index", 0);
        // Any nonzero followNum overrides index; for example, index 0 with followNum 3 opens tab
        // 1.
        if (followNum != 0) {
            index = 1;
        }
        // Tabs are created from the adapter here, so this must run before the getTabAt calls
        // below, which would otherwise find no tabs.
        tablayout.setupWithViewPager(viewpager);        //为tab设置关联页面
        // getTabAt returns null past the last tab, so the title array must not be longer than the
        // adapter's page count.
        for (int i = 0; i < Config.MessageFollowTitle.length; i++) {    //为tab设置标题
            tablayout.getTabAt(i).setText(Config.MessageFollowTitle[i]);
        }
        // index must be a valid tab position, either from the extra or forced to 1.
        tablayout.getTabAt(index).select();             //选中指定页
        // All three callbacks are empty, so selecting tabs has no effect beyond the pager switch
        // that setupWithViewPager wires up.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public int initLayout() {
        return R.layout.activity_message_follow;
    }

    @Override
    public void initData() {

    }
}
