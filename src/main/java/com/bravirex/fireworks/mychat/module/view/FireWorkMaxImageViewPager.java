/*
 * Both touch entry points of ViewPager go through the same gate and the same guard. Interception
 * and handling therefore always agree on whether paging is active.
 */
package com.bravirex.fireworks.mychat.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the full-screen photo browsers. Paging by drag is on only after setScroll(true), and
 * the "pointerIndex out of range" IllegalArgumentException that multi-touch on zoomable pages
 * raises inside ViewPager is swallowed instead of crashing the screen.
 */
public class FireWorkMaxImageViewPager extends ViewPager {
    /**
     * Starts false, so a new pager ignores drags until setScroll(true); page changes made in code
     * are unaffected because only touch handling is overridden.
     */
    private boolean scroll;

    public FireWorkMaxImageViewPager(Context context) {
        super(context);
    }

    public FireWorkMaxImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scroll) {
            // Not intercepting leaves the whole gesture to the child page.
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The faulty event is dropped, and the next event reaches ViewPager again.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scroll) {
            // Returning false reports the event as unconsumed, so it passes back up the view
            // hierarchy.
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
