/*
 * Supplies the greeting pager: page 0 is a new text-greeting fragment and every other position a
 * new video-greeting fragment. The page count and the tab titles both come from
 * Config.GreetMessageTitle, so the number of pages and the number of titles always match.
 */
package com.bravirex.fireworks.mychat.adaptive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkGreetTextFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkGreetVideoFragment;

/**
 * The pages of the greeting dialog, in the order of Config.GreetMessageTitle: text greetings,
 * then video greetings.
 */
public class FireWorksGreetMessageFrementAdapter extends FragmentPagerAdapter {

    public FireWorksGreetMessageFrementAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position above 0 gets a video page, so a longer GreetMessageTitle would add more
        // video pages rather than new kinds.
        if (position == 0) {
            return new FireWorkGreetTextFragment();
        }
        return new FireWorkGreetVideoFragment();
    }

    @Override
    public int getCount() {
        return Config.GreetMessageTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Config.GreetMessageTitle[position];
    }
}
