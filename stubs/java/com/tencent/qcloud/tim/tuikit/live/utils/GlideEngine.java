// Stand-in for the live/call kit (com.tencent.qcloud.tim.tuikit.live): loads images with Glide.
package com.tencent.qcloud.tim.tuikit.live.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideEngine {

    /** Loads url into imageView with rounded corners (radius in px), showing placeholder meanwhile. */
    public static void loadImage(ImageView imageView, String url, int placeholder, int radius) {
        Glide.with(imageView).load(url).placeholder(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
