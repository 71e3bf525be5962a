/*
 * Hosts the two withdrawal tabs in a ViewPager tied to a TabLayout, with links to the withdrawal
 * history and to the rules page. It has no presenter and loads no data itself; the tab fragments
 * hand it the rules link through setWebLink, and it keeps the link in webLink for the rules line's
 * click.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkAliWithDrawFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkBankWithDrawFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Withdrawal of earnings to Alipay or to a bank card, one tab each. The tab on screen hands over
 * the link of its withdrawal rules (setWebLink), shown as a line under the tabs.
 */
public class FireWorkWithDrawFragmentActivity extends BaseActivity {
    /**
     * These titles set both the tab labels and the page count: index 0 is Alipay, index 1 is bank
     * card.
     */
    private static final String[] TITLES = {"支付宝", "银行卡"};

    private TextView ruleText;
    /**
     * Link of the tab on screen, set only through setWebLink; null until a tab sets it.
     */
    private String webLink;

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        ruleText = findViewById(R.id.withdraw_rule);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.withdraw_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FireWorkWithDrawFragmentActivity.this, FireWorkWithDrawDetailActivity.class));
            }
        });
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules page gets the link as its content extra.
                startActivity(new Intent(FireWorkWithDrawFragmentActivity.this, FireWorkGongyongWebActivity.class)
                        .putExtra("content", webLink));
            }
        });
        ViewPager pager = findViewById(R.id.withdraw_pager);
        TabLayout tabs = findViewById(R.id.withdraw_tab);
        // Only the tab on screen is resumed, so the rules link is always the one of that tab.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the Alipay fragment and any other position the bank fragment;
                // the adapter asks only when it has no fragment for that position yet.
                return position == 0 ? FireWorkAliWithDrawFragment.newInstance() : FireWorkBankWithDrawFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The tabs take their labels from getPageTitle and follow the pager's swipes.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public void initData() {

    }

    /** The withdrawal rules page of the tab on screen; no link hides the line. */
    public void setWebLink(String link) {
        // ruleText is found in initView, so the tabs may call this only after initView has run.
        webLink = link;
        ruleText.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
    }
}
