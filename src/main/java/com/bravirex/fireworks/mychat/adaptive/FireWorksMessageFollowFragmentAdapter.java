/*
 * Supplies the two pages of the follow/fans pager: position 0 is the follow list and position 1 is
 * the fan list. The page count is the length of Config.MessageFollowTitle, so the title array and
 * this switch must stay the same size.
 */
package com.bravirex.fireworks.mychat.adaptive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkMessageFansFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkMessageFollowFragment;

public class FireWorksMessageFollowFragmentAdapter extends FragmentPagerAdapter {

    public FireWorksMessageFollowFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new FireWorkMessageFollowFragment();
                break;
            case 1:
                fragment = new FireWorkMessageFansFragment();
                break;
        }
        // Any position other than 0 or 1 returns null.
        return fragment;
    }

    @Override
    public int getCount() {
        return Config.MessageFollowTitle.length;
    }
}
