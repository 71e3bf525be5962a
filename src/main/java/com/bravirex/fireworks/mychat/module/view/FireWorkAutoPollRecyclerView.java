/*
 * Adds no behaviour to FireWorkAutoPollRecyclerReverseView. It forwards only the two-argument
 * (Context, AttributeSet) constructor, which is the one Android layout inflation calls.
 */
package com.bravirex.fireworks.mychat.module.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The self-scrolling list of the VIP pages (vip_re_reverse): the same view as
 * FireWorkAutoPollRecyclerReverseView under the name the bindings use.
 */
public class FireWorkAutoPollRecyclerView extends FireWorkAutoPollRecyclerReverseView {

    public FireWorkAutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
