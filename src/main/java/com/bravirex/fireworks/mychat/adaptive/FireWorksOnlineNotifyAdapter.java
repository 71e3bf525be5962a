/*
 * Shows online-notification records, filling in only the title text with the record's add date and
 * only for rows of view type 1. The activity passed in is stored but not read by convert.
 */
package com.bravirex.fireworks.mychat.adaptive;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.model.FireWorkOnlineNotificationModel;

public class FireWorksOnlineNotifyAdapter extends BaseQuickAdapter<FireWorkOnlineNotificationModel, BaseViewHolder> {
    private Activity mContext;

    public FireWorksOnlineNotifyAdapter(Activity mContext) {
        // No single layout id is given to the base adapter; convert then branches on each row's
        // view type.
        super(null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FireWorkOnlineNotificationModel item) {
        // Only rows of view type 1 get the date written into tv_title; rows of any other type are
        // left as inflated.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_title, item.getAdd_date());
        }
    }
}
