/*
 * Feeds three pages to a view pager on the recharge screen. Positions 0 and 1 build
 * FireWorkRechargeDiamondFragment with arguments "1" and "2", and position 2 builds
 * FireWorkVipFragment. The page count comes from Config.RechargeTitle, so that array and the cases
 * in getItem must stay the same length.
 */
package com.bravirex.fireworks.mychat.adaptive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkRechargeDiamondFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkVipFragment;

public class FireWorksRechargeFragmentAdapter extends FragmentPagerAdapter {

    public FireWorksRechargeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The pager calls this only for positions below getCount(); positions 0 to 2 each create a
        // new fragment.
        switch (position) {
            case 0:
                fragment = FireWorkRechargeDiamondFragment.newInstance("1","");
                break;
            case 1:
                fragment = FireWorkRechargeDiamondFragment.newInstance("2","");
                break;
            case 2:
                // The VIP page gets the arguments 3 and 3.
                fragment = FireWorkVipFragment.newInstance(3,3);
                break;
        }
        return fragment;
    }
    @Override
    public int getCount() {
        // With three titles this gives three pages, matching the three cases in getItem.
        return Config.RechargeTitle.length;
    }
}
