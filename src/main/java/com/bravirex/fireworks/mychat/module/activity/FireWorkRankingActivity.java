/*
 * Shows three ranking lists as swipeable tabs. A ViewPager is filled by
 * FireWorksTitledPagerAdapter with one fragment per title, and the TabLayout takes its labels from
 * that adapter through setupWithViewPager.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksTitledPagerAdapter;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkConsumptionListFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkToUpListFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkWeekStarFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The rankings, opened from the home tab: rich list (men's spending), charm list (anchors) and
 * week stars, one tab each.
 */
public class FireWorkRankingActivity extends BaseActivity {
    /**
     * The adapter receives these titles and the three fragments as separate arguments, so the
     * order of both must stay matched.
     */
    private static final String[] TITLES = {"富豪榜", "魅力榜", "周星榜"};

    @Override
    public int initLayout() {
        return R.layout.activity_ranking_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        findViewById(R.id.ranking_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = findViewById(R.id.ranking_viewpager);
        pager.setAdapter(new FireWorksTitledPagerAdapter(getSupportFragmentManager(), TITLES,
                new FireWorkConsumptionListFragment(), new FireWorkToUpListFragment(), new FireWorkWeekStarFragment()));
        TabLayout tabs = findViewById(R.id.ranking_tablayout);
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public void initData() {

    }
}
