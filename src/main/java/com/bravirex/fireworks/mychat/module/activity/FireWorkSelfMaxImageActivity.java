/*
 * Shows a full-screen, swipeable set of photos from a FireWorkAlbumorVideoRespon passed in the
 * intent, starting at a given index, with one radio button per photo as a position marker.
 * initView builds one ImageView and one RadioButton per photo up front, loads each image with
 * Glide and hands the prebuilt views to a pager adapter. A page-change listener keeps the checked
 * radio button in step with the visible page.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkAlbumorVideoRespon;
import com.bravirex.fireworks.mychat.module.view.FireWorkMaxImageViewPager;

import java.util.ArrayList;
import java.util.List;

public class FireWorkSelfMaxImageActivity extends BaseActivity {

    @BindView(R.id.imageBrowseViewPager)
    FireWorkMaxImageViewPager imageBrowseViewPager;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    private List<View> views = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        int index = getIntent().getIntExtra("index", 0);
        // The intent must carry a "respon" extra with photo data; without it the loop below
        // throws.
        FireWorkAlbumorVideoRespon fireWorkAlbumorVideoRespon = (FireWorkAlbumorVideoRespon)getIntent().getSerializableExtra("respon");
        for (int i = 0; i < fireWorkAlbumorVideoRespon.getPhotoData().size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            Glide.with(this).load(fireWorkAlbumorVideoRespon.getPhotoData().get(i).getPhotoUrl()).into(imageView);
            views.add(imageView);
            RadioButton radioButton = new RadioButton(this);
            // Button ids run from 0 to n-1, so check can pick a button by page index.
            radioButton.setId(i);
            radiogroup.addView(radioButton);
        }
        // index has to be below the photo count; with 4 photos, index 2 checks the third button
        // and opens the third page.
        radiogroup.check(index);
        imageBrowseViewPager.setAdapter(new MyAdapter());
        imageBrowseViewPager.setCurrentItem(index);
        imageBrowseViewPager.setScroll(true);
        imageBrowseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager has exactly one page per photo, so the modulo leaves i unchanged: with
                // 5 photos, page 3 gives 3.
                int a = i % fireWorkAlbumorVideoRespon.getPhotoData().size();
                radiogroup.check(a);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image,})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_max_image;
    }


    /**
     * Serves the views built in initView instead of creating one per page; instantiateItem returns
     * the view itself, which is why isViewFromObject compares by identity.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same prebuilt view so it can be added again when its page comes back.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
