/*
 * Static helpers with no state: three Glide loaders, which differ only in whether the image is
 * cropped to a circle, and a mapping from level type to badge background.
 */
package com.bravirex.fireworks.mychat.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bumptech.glide.Glide;

/**
 * Image loading and the level badge shared by lists and profiles.
 */
public class CommonUtils {

    /**
     * Loads an avatar or picture URL into the view.
     */
    public static void showImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the load to the lifecycle of the context, so the request stops
        // when an activity context is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads an avatar URL into the view, cropped to a circle.
     */
    public static void showMyImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * Loads a local picture path or URL into the view.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * Sets the level badge background for level types 1 to 4; any other type gets the type-4
     * badge.
     */
    public static void setLevel(int type, TextView level) {
        // In the anchor list this is reached only after the level is found present with a non-zero
        // lv; type 2, for example, gives yhdj2.
        if (type == 1) {
            level.setBackgroundResource(R.mipmap.yhdj1);
        } else if (type == 2) {
            level.setBackgroundResource(R.mipmap.yhdj2);
        } else if (type == 3) {
            level.setBackgroundResource(R.mipmap.yhdj3);
        } else {
            level.setBackgroundResource(R.mipmap.yhdj4);
        }
    }
}
