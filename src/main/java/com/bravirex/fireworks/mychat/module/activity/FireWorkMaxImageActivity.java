/*
 * Shows a swipeable full-screen gallery of photos taken from a FireWorkZhuboziliaoRespone passed
 * in the intent, with a row of radio-button dots that tracks the current page. initView picks one
 * photo list, using getPhotos when "check" is 1 or getNew_photos is missing and getNew_photos
 * otherwise. It builds one Glide-loaded ImageView and one dot per entry, then opens the pager at
 * the "index" extra. The views list is filled once and shared with MyAdapter. The page listener
 * repeats the same list choice, so the dots always match the pages that were built.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.baseactivity.BaseActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkZhuboziliaoRespone;
import com.bravirex.fireworks.mychat.module.presenter.FireWorkMainPresenter;
import com.bravirex.fireworks.mychat.module.view.FireWorkMaxImageViewPager;

import java.util.ArrayList;
import java.util.List;

public class FireWorkMaxImageActivity extends BaseActivity<FireWorkMainPresenter> {
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.imageBrowseViewPager)
    FireWorkMaxImageViewPager imageBrowseViewPager;
    /**
     * Filled only in initView and read by MyAdapter; position i in this list is the page shown at
     * pager position i.
     */
    private List<View> views = new ArrayList<View>();
    private FireWorkZhuboziliaoRespone respone1;
    /**
     * When this is 1, the getPhotos list is used even if getNew_photos is present; the default is
     * 0.
     */
    private int ischeck = 0;

    /**
     * Bound by the generated binding through a debouncing listener; tapping the toolbar image
     * closes the screen.
     */
    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Starting page and starting dot; defaults to 0 when the extra is absent.
        int index = intent.getIntExtra("index", 0);
        ischeck = getIntent().getIntExtra("check", 0);
        respone1 = (FireWorkZhuboziliaoRespone) getIntent().getSerializableExtra("respone1");

        //实例化小圆点，有几张图片就有几点
        //实例化ImageView，有几张图片就有几个ImageView
        if (ischeck == 1 || respone1 == null || respone1.getNew_photos() == null) {
            // With no usable photo list, only the error toast is shown, views stays empty and the
            // pager gets zero pages.
            if (respone1 == null || respone1.getPhotos() == null) {
                Toast.makeText(this, getResources().getString(R.string.custom_error_message), Toast.LENGTH_SHORT).show();
            } else {
                // Entries of getPhotos are handed to Glide as they are, while entries of
                // getNew_photos go through getUrl.
                for (int i = 0; i < respone1.getPhotos().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    Glide.with(FireWorkMaxImageActivity.this).load(respone1.getPhotos().get(i)).into(imageView);
                    views.add(imageView);
                    RadioButton radioButton = new RadioButton(this);
                    // The dot's id equals its page position, so radiogroup.check(position) selects
                    // the dot for that page.
                    radioButton.setId(i);
                    radiogroup.addView(radioButton);
                }
            }
        } else {
            // Reached only when ischeck is not 1 and both respone1 and its getNew_photos list are
            // non-null.
            for (int i = 0; i < respone1.getNew_photos().size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(FireWorkMaxImageActivity.this).load(respone1.getNew_photos().get(i).getUrl()).into(imageView);
                views.add(imageView);
                RadioButton radioButton = new RadioButton(this);
                radioButton.setId(i);
                radiogroup.addView(radioButton);
            }
        }
        radiogroup.check(index);
        // The adapter is set after views is filled, because getCount reports views.size().
        imageBrowseViewPager.setAdapter(new MyAdapter());

        //将viewpager的当前页设置为传入的图片位置
        imageBrowseViewPager.setCurrentItem(index);
        imageBrowseViewPager.setScroll(true);
        imageBrowseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {

                // The same condition as in initView keeps the dot list and the page list in step;
                // for example, with 3 photos, page 2 gives 2 % 3 = 2 and checks dot id 2.
                if (ischeck == 1 || respone1.getNew_photos() == null) {
                    //设置小圆点选中状态，按左右滑动到第一页时，小点定位到第一点
                    radiogroup.check(i % respone1.getPhotos().size());
                } else {
                    radiogroup.check(i % respone1.getNew_photos().size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public int initLayout() {
        return R.layout.activity_max_image;
    }

    @Override
    public void initData() {

    }

    /**
     * Serves the prebuilt views rather than inflating new ones; instantiateItem returns the view
     * itself as the page key, so isViewFromObject only needs an identity check.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container; views keeps the reference, so the same
            // ImageView is reattached if the page is instantiated again.
            container.removeView(views.get(position));
        }
    }
}
