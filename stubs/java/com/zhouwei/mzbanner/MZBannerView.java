// Stand-in for the MZBannerView library (com.zhouwei.mzbanner): a ViewPager banner that pages itself.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private static final long DELAY_MS = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BannerPageClickListener mBannerPageClickListener;
    private boolean mRunning;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mViewPager.getAdapter().getCount();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // The step from the last page back to the first is a jump with no scroll here,
                // whereas the MZBannerView library, when looping, pages forward through an adapter
                // count many times the real one.
                mViewPager.setCurrentItem(next, next != 0);
            }
            mHandler.postDelayed(this, DELAY_MS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        // Only FrameLayout reads attrs here; the library also reads its own attributes, such as
        // canLoop and open_mz_mode.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPages(final List<T> pages, final MZHolderCreator creator) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerPageClickListener != null) {
                            mBannerPageClickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Starts turning the pages every few seconds while the banner is on screen. */
    public void start() {
        mRunning = true;
        mHandler.removeCallbacks(mNextPage);
        mHandler.postDelayed(mNextPage, DELAY_MS);
    }

    /** Stops turning the pages until start is called again. */
    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mNextPage);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
