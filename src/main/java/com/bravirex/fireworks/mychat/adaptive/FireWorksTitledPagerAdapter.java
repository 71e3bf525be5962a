/*
 * A generic pager adapter over a fixed array of fragments, with tab titles taken from a parallel
 * array.
 */
package com.bravirex.fireworks.mychat.adaptive;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A fixed set of pages for a tabbed pager: page i is pages[i], its tab titled titles[i].
 */
public class FireWorksTitledPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final Fragment[] pages;

    public FireWorksTitledPagerAdapter(FragmentManager fm, String[] titles, Fragment... pages) {
        super(fm);
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        // The count follows titles, not pages: titles must not be longer than pages, or getItem
        // throws for the extra positions.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
