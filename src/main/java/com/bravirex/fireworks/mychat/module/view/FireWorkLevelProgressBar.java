/*
 * Passes progressBarStyleHorizontal as the default style attribute, so the bar draws horizontally
 * even when the layout sets no style.
 */
package com.bravirex.fireworks.mychat.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal bar of the charm page that shows how far the anchor is into her charm level.
 */
public class FireWorkLevelProgressBar extends ProgressBar {

    public FireWorkLevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
