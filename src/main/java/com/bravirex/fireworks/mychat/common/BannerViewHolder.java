/*
 * Creates and fills one page view for the MZBanner library: createView makes a center-cropped
 * ImageView, and onBind loads the entry's p_image URL into it.
 */
package com.bravirex.fireworks.mychat.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsRespone;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * One banner page: the picture of a banner entry, filling the page.
 */
public class BannerViewHolder implements MZViewHolder<FireWorkFriendsRespone.PictureBean> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // The holder keeps the view it made, so onBind fills the view made by this holder's own
        // createView.
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, FireWorkFriendsRespone.PictureBean data) {
        CommonUtils.showImage(context, data.getP_image(), mImageView);
    }
}
