/*
 * Hosts the feed screen as a tab bar over a ViewPager. The set of tabs depends on Config.sex: "0"
 * gets two pages (the detail feed and a discover page), and every other value gets only the feed.
 * Each tab uses a custom view whose title size and indicator visibility are switched by a shared
 * selection listener. The fragment also sets Config.MSG_EASYFLOAT to 0 while resumed and back to 1
 * when paused, and reapplies status and navigation bar styling whenever it is shown again.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.adaptive.FireWorksDynamicFrementAdapter;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class FireWorkDynamicFragment extends BaseFragment {

    public static FireWorkDynamicFragment newInstance() {
        return new FireWorkDynamicFragment();
    }

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Context mcontext;
    /**
     * Index of the tab selected initially; it must be below the number of tabs built, so only 0 is
     * valid when Config.sex is not "0".
     */
    public int tabIndex = 0;
    /**
     * Created with the host, so the same child instances are given to the pager adapter in
     * initData.
     */
    Fragment dynamicDetailFragment = new FireWorkDynamicDetailFragment();
    Fragment discoverFragment = new FireWorkDiscoverFragment();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Bar styling is reapplied only when the fragment becomes visible again, since a hidden
        // fragment's settings may have been replaced by another screen.
        if (!hidden) {
            ImmersionBar.with(this).keyboardEnable(false).navigationBarColor(R.color.black)
                    .statusBarDarkFont(true, 0.2f).statusBarView(R.id.view).init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Config.MSG_EASYFLOAT=0;
    }

    @Override
    public void onPause() {
        super.onPause();
        Config.MSG_EASYFLOAT=1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_dynamic_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Config.DynamicTitle is rewritten here, and its length drives the tab loop below, so it
        // must match fragmentList. The offscreen limit equals the page count so no page is
        // destroyed while swiping.
        if ("0".equals(Config.sex)) {
            Config.DynamicTitle = new String[]{"动态", "视频"};
            viewpager.setOffscreenPageLimit(2);
            fragmentList.add(dynamicDetailFragment);
            fragmentList.add(discoverFragment);
        } else {
            Config.DynamicTitle = new String[]{"动态"};
            viewpager.setOffscreenPageLimit(1);
            fragmentList.add(dynamicDetailFragment);
        }
        viewpager.setAdapter(new FireWorksDynamicFrementAdapter(getChildFragmentManager(), fragmentList));
        // setupWithViewPager creates one tab per pager page, so the getTabAt calls below return
        // non-null only for indices within fragmentList.
        tablayout.setupWithViewPager(viewpager);
        tablayout.addOnTabSelectedListener(myTabSelectedListener);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < Config.DynamicTitle.length; ++i) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(R.layout.custom_message_tab_item);
            ViewHolder holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(Config.DynamicTitle[i]);
            // Every indicator starts hidden and only the initial tab is styled as selected, at
            // 20sp with a visible indicator.
            holder.view.setVisibility(View.INVISIBLE);
            if (i == tabIndex) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(20);
                holder.view.setVisibility(View.VISIBLE);
            }
        }
        // Selecting the tab explicitly makes the pager and tab bar agree with tabIndex.
        tablayout.getTabAt(tabIndex).select();
    }

    class ViewHolder {
        TextView tvTabName;
        View view;

        public ViewHolder(View view) {
            this.tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
            this.view = view.findViewById(R.id.custom_tab_view);
        }
    }

    public TabLayout.BaseOnTabSelectedListener myTabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
        // Reused by all three callbacks and rebuilt on each call, so it holds no state between
        // events.
        ViewHolder holder;

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setSelected(true);
            holder.tvTabName.setMaxLines(1);
            holder.view.setVisibility(View.VISIBLE);
            holder.tvTabName.setTextSize(20);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setSelected(false);
            holder.view.setVisibility(View.INVISIBLE);
            // Unselected tabs drop back to 16sp and hide the indicator, the reverse of
            // onTabSelected.
            holder.tvTabName.setTextSize(16);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

}
