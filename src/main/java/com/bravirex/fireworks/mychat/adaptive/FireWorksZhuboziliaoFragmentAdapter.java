package com.bravirex.fireworks.mychat.adaptive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravirex.fireworks.mychat.module.fragment.FireWorkAlbumFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkContactFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkVideoFragment;

/**
 * Pages of a profile: 0 photos, 1 videos, 2 contact details. The titles name the tabs.
 */
public class FireWorksZhuboziliaoFragmentAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"相册", "视频", "联系方式"};

    public FireWorksZhuboziliaoFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FireWorkAlbumFragment();
            case 1:
                return new FireWorkVideoFragment();
            default:
                return new FireWorkContactFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
