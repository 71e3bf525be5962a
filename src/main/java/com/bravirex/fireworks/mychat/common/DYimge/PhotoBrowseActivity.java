/*
 * Shows a list of photo URLs in a ViewPager with a page counter. startWithElement puts the URLs
 * and the start index into the intent and opens the screen with a scale-up animation from the
 * thumbnail. init reads the URLs, and initView builds one view per page, jumps to the index and
 * keeps the counter in step on every page change. There is no presenter, so BaseActivity's
 * onDestroy skips the detach step.
 */
package com.bravirex.fireworks.mychat.common.DYimge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen pager over a post's photos, opened at the tapped one. Extras: "photos" (the URLs)
 * and "index" (the page to open). A tap on a photo closes it.
 */
public class PhotoBrowseActivity extends BaseActivity {
    private ArrayList<String> photos;
    private TextView photoIndex;

    /**
     * Opens the pager at index, growing out of the tapped thumbnail.
     */
    public static void startWithElement(Activity activity, ArrayList<String> photos, int index, View element) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("index", index);
        // The animation grows from the element's bounds, at offset 0,0 with its current width and
        // height, so the element must already be laid out.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(element, 0, 0,
                element.getWidth(), element.getHeight());
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public int initLayout() {
        return R.layout.activity_photo_browse;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // photos must be present, because getCount and showIndex call size() on it.
        photos = getIntent().getStringArrayListExtra("photos");
    }

    @Override
    public void initView() {
        photoIndex = findViewById(R.id.photo_index);
        ViewPager pager = findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoBrowseActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PhotoBrowseActivity.this).load(photos.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Each page is built fresh and added filling the pager; destroyItem removes it
                // when the pager drops the page.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        // false jumps straight to the page with no scroll; for index 0 the pager is already there
        // and onPageSelected does not fire, so the counter is set directly below.
        pager.setCurrentItem(index, false);
        showIndex(index);
    }

    @Override
    public void initData() {
    }

    private void showIndex(int position) {
        // Positions are 0-based, so page 0 of 5 shows "1/5".
        photoIndex.setText((position + 1) + "/" + photos.size());
    }
}
