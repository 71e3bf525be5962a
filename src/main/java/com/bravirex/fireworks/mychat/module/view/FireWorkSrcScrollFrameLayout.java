/*
 * Each onDraw advances one shared offset, draws start_scroll_bg twice at that offset, and asks for
 * the next animation frame. The animation is therefore driven by draw calls alone, with no timer
 * or animator, and it runs for as long as the view stays visible.
 */
package com.bravirex.fireworks.mychat.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bravirex.fireworks.mychat.R;

/**
 * A FrameLayout whose background picture scrolls upwards without end: the picture is drawn twice,
 * one copy below the other, shifted a little on every frame while the view is shown.
 */
public class FireWorkSrcScrollFrameLayout extends FrameLayout {
    /**
     * Pixels the picture moves up on each drawn frame.
     */
    private static final int STEP_PX = 2;
    private final Drawable mPicture;
    /**
     * How far the picture has moved up. onDraw keeps it in the range 0 to height - 1.
     */
    private int mOffset;

    public FireWorkSrcScrollFrameLayout(Context context) {
        this(context, null);
    }

    public FireWorkSrcScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPicture = ContextCompat.getDrawable(context, R.drawable.start_scroll_bg);
        // A ViewGroup skips onDraw by default; without this call the picture would never be drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The height is 0 before the first layout. Returning here avoids a modulo by zero, but it
        // also schedules no further frame.
        if (height == 0) {
            return;
        }
        // With a height of 1000 the offset runs 2, 4, … 998, 0. At 998 the second copy covers
        // 2..1002; at the wrap to 0 the first copy covers 0..1000, exactly two pixels higher, so
        // the seam never shows.
        mOffset = (mOffset + STEP_PX) % height;
        mPicture.setBounds(0, -mOffset, width, height - mOffset);
        mPicture.draw(canvas);
        mPicture.setBounds(0, height - mOffset, width, 2 * height - mOffset);
        mPicture.draw(canvas);
        // Only a visible view schedules another frame. Once the view is hidden the loop stops, and
        // it restarts on the next onDraw.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
