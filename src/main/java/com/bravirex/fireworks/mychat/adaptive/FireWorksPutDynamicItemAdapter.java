/*
 * Shows the image strings chosen for a new post as thumbnails, each loaded through
 * CommonUtils.loadImage. Each thumbnail's close button is registered as a child click, so the
 * owner's item-child-click listener receives the tap with its position.
 */
package com.bravirex.fireworks.mychat.adaptive;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.CommonUtils;

public class FireWorksPutDynamicItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public FireWorksPutDynamicItemAdapter(Context context, int layoutId) {
        super(layoutId);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder vh, String item) {
        ImageView imageView = vh.itemView.findViewById(R.id.im_one);
        // The item string is passed as the image source, so the list's data is exactly the images
        // to preview.
        CommonUtils.loadImage(mContext, item, imageView);
        //设置删除按钮
        vh.addOnClickListener(R.id.signin_close_btn);
    }
}
