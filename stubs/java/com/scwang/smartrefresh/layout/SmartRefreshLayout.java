// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): a pull-to-refresh / pull-to-load-more container.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pulling down while the content is at its top calls onRefresh; pulling up while it is at its end
 * calls onLoadMore. Each state lasts until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * Only clears the flag after the delay; there is no finishing animation as in the library.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
        return this;
    }

    /**
     * Calls onRefresh on the next frame, without the library's header animation; returns false
     * while refreshing or loading.
     */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshState getState() {
        return mRefreshing ? RefreshState.Refreshing : mLoading ? RefreshState.Loading : RefreshState.None;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return dy > mTouchSlop && canPull(1) || dy < -mTouchSlop && canPull(-1);
        }
        return false;
    }

    /**
     * No header or footer is drawn here: the drag only shifts the content by half its distance,
     * and lifting the finger returns it to zero.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) (ev.getY() - mDownY) / 2;
                scrollTo(0, canPull(Integer.signum(offset)) ? -offset : 0);
                return true;
            case MotionEvent.ACTION_UP:
                int pulled = -getScrollY();
                scrollTo(0, 0);
                if (pulled > mTriggerDistance) {
                    mRefreshing = true;
                    mRefreshListener.onRefresh(this);
                } else if (pulled < -mTriggerDistance) {
                    mLoading = true;
                    mLoadMoreListener.onLoadMore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollTo(0, 0);
                return true;
            default:
                return true;
        }
    }

    /** direction 1 = pull down to refresh, -1 = pull up to load more. */
    private boolean canPull(int direction) {
        if (mRefreshing || mLoading || direction == 0) {
            return false;
        }
        if (direction > 0) {
            return mRefreshListener != null && !childCanScroll(this, -1);
        }
        return mLoadMoreListener != null && !childCanScroll(this, 1);
    }

    private static boolean childCanScroll(ViewGroup group, int direction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A list's rows are its content: only the list itself says whether it can scroll.
            if (child.canScrollVertically(direction) || child instanceof ViewGroup
                    && !(child instanceof RecyclerView) && childCanScroll((ViewGroup) child, direction)) {
                return true;
            }
        }
        return false;
    }
}
