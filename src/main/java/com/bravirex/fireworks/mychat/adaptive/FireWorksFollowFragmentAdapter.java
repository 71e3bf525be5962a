/*
 * Builds the two pages of the follow tab: getItem makes a new follow-list fragment for page 0 and
 * a new fans fragment for any other position, and the page count is the length of
 * Config.FollowTitle.
 */
package com.bravirex.fireworks.mychat.adaptive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkMyfansFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkMyfollowFragment;

/**
 * Pages of the follow tab, one per Config.FollowTitle: the users followed, then the fans.
 */
public class FireWorksFollowFragmentAdapter extends FragmentPagerAdapter {

    public FireWorksFollowFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for the position yet, so
        // each page is created once and then reused.
        if (position == 0) {
            return new FireWorkMyfollowFragment();
        }
        return new FireWorkMyfansFragment();
    }

    @Override
    public int getCount() {
        return Config.FollowTitle.length;
    }
}
