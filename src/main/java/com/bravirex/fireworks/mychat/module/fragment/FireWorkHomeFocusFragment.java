/*
 * Shows a tab strip over a ViewPager of pages from FireWorksFollowFragmentAdapter, and takes the
 * tab titles from Config.FollowTitle.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksFollowFragmentAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;

public class FireWorkHomeFocusFragment extends BaseFragment{

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        // Keeps up to four pages on either side of the current one alive instead of recreating
        // them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new FireWorksFollowFragmentAdapter(getChildFragmentManager()));
        tablayout.setupWithViewPager(viewpager);
        // Each index in FollowTitle needs a matching tab, since getTabAt returns null for an index
        // past the adapter's page count.
        for (int i=0;i<Config.FollowTitle.length;i++){
            tablayout.getTabAt(i).setText(Config.FollowTitle[i]);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_homefocus_layout;
    }
}
