/*
 * Hosts the album and video tabs in a ViewPager and keeps the toolbar state that they report into.
 * Tabs call back through getPage, changeBtnSelect and setNextFlag, while the select button pushes
 * the selecting flag down to whichever tab is on screen. The finish button closes the screen with
 * RESULT_OK only after setNextFlag(true).
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkUploadAlbumFragment;
import com.bravirex.fireworks.mychat.module.fragment.FireWorkUploadVideoFragment;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkAlbumVideoPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkAlbumVideoView;
import com.google.android.material.tabs.TabLayout;

/**
 * The user's own photos and videos, as two tabs (FireWorkUploadAlbumFragment and
 * FireWorkUploadVideoFragment). Extra "page" names the screen that opened it; from the profile
 * editor ("BianjiActivity") the tabs show the step hint and the finish button, which works once
 * the tabs report at least 3 photos and 1 video (setNextFlag). An anchor (Config.sex "1") gets a
 * select button that switches the shown tab to choosing several items for delete or VIP.
 */
public class FireWorkAlbumVideoActivity extends BaseActivity<FireWorkAlbumVideoPresenter> implements FireWorkAlbumVideoView {
    /**
     * The order matches getItem: position 0 is the album and position 1 is the video.
     */
    private static final String[] TITLES = new String[]{"相册", "视频"};
    private String page;
    private boolean nextFlag;
    private boolean selecting;
    private TextView selectBtn;
    private ViewPager viewpager;
    /**
     * These instances serve getItem only the first time; instantiateItem replaces them with the
     * fragments actually attached.
     */
    private FireWorkUploadAlbumFragment albumFragment = new FireWorkUploadAlbumFragment();
    private FireWorkUploadVideoFragment videoFragment = new FireWorkUploadVideoFragment();

    @Override
    public int initLayout() {
        return R.layout.activity_album_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        page = getIntent().getStringExtra("page");
    }

    @Override
    public void initView() {
        mPresenter = new FireWorkAlbumVideoPresenter(this);
        selectBtn = findViewById(R.id.tv_select);
        selectBtn.setVisibility("1".equals(Config.sex) ? View.VISIBLE : View.GONE);
        TextView nextBtn = findViewById(R.id.tv_next);
        nextBtn.setVisibility("BianjiActivity".equals(page) ? View.VISIBLE : View.GONE);

        viewpager = findViewById(R.id.viewpager);
        // A limit of 1 keeps the other of the two tabs alive, so neither tab fragment is torn down
        // by a swipe.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? albumFragment : videoFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the fragment manager hands back fragments it already holds
                // instead of calling getItem, so the fields are reset to those; otherwise the
                // select button would drive instances that were never shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    albumFragment = (FireWorkUploadAlbumFragment) fragment;
                } else {
                    videoFragment = (FireWorkUploadVideoFragment) fragment;
                }
                return fragment;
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
        TabLayout tablayout = findViewById(R.id.tablayout);
        tablayout.setupWithViewPager(viewpager);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        };
        findViewById(R.id.toolbar_image).setOnClickListener(listener);
        selectBtn.setOnClickListener(listener);
        nextBtn.setOnClickListener(listener);
    }

    @Override
    public void initData() {

    }

    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.tv_select:
                // The flag flips first and then goes only to the tab on screen. For example,
                // tapping on the album sets true; after switching to the video tab, the next tap
                // sends false to the video tab.
                changeBtnSelect(!selecting);
                if (viewpager.getCurrentItem() == 0) {
                    albumFragment.changeLongClick(selecting);
                } else {
                    videoFragment.changeVideoLongClick(selecting);
                }
                break;
            case R.id.tv_next:
                // nextFlag starts false, so the button only shows the toast until a tab reports
                // enough media.
                if (nextFlag) {
                    // Reports success to the opener before closing.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, "请至少上传3张照片和1个视频", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The screen that opened this one, from the "page" extra.
     */
    public String getPage() {
        return page;
    }

    /**
     * Shows whether a tab is choosing items: the button then offers to cancel.
     */
    public void changeBtnSelect(boolean state) {
        // Keeps the flag and the label together: true shows 取消 and false shows 选择. onViewClick
        // relies on the flag to decide what to send on the next tap.
        selecting = state;
        selectBtn.setText(state ? "取消" : "选择");
    }

    /**
     * Set by the tabs once there are enough photos and videos to finish.
     */
    public void setNextFlag(boolean flag) {
        // Overwritten on every call, so a tab can also withdraw the flag later.
        nextFlag = flag;
    }
}
