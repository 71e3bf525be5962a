/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per list entry, and takes
 * each tab title from the same index of Config.DynamicTitle.
 */
package com.bravirex.fireworks.mychat.adaptive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravirex.fireworks.mychat.basics.Config;

import java.util.List;

/**
 * Pages of the dynamic tab: the fragments it is given, titled from Config.DynamicTitle.
 */
public class FireWorksDynamicFrementAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public FireWorksDynamicFrementAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The list must not be longer than DynamicTitle; a third fragment would throw
        // ArrayIndexOutOfBoundsException when its tab title is asked for.
        return Config.DynamicTitle[position];
    }
}
