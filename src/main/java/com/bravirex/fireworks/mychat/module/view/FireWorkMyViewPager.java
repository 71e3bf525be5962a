/*
 * A ViewPager that treats any nested SwipeFlingAdapterView as scrollable, so a drag that starts on
 * a swipe-card view is left to that view instead of turning the page.
 */
package com.bravirex.fireworks.mychat.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bravirex.fireworks.mychat.common.SwipeCardView.SwipeFlingAdapterView;

public class FireWorkMyViewPager extends ViewPager {
    public FireWorkMyViewPager(Context context) {
        super(context);
    }

    public FireWorkMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // The base canScroll walks the child views under the touch point and calls this method for
        // each one. The v != this check keeps the pager itself on the normal path, while a card
        // view anywhere below returns true for any dx.
        if (v != this && v instanceof SwipeFlingAdapterView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
