/*
 * Binds one row of a follow list with nickname, avatar and online badge, and shows the follow
 * button only as a grey mutual-follow marker. Button taps go to the adapter's child-click
 * listener, and a row tap opens a profile screen with the followed user's uid, avatar and
 * nickname. Unlike the fan list, the button here is never enabled or disabled; it is only shown or
 * hidden.
 */
package com.bravirex.fireworks.mychat.adaptive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.activity.FireWorkUserInfoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;

public class FireWorksMessageFollowManAdapter extends BaseQuickAdapter<FireWorkFollowListBean, BaseViewHolder> {

    private Context mContext;

    public FireWorksMessageFollowManAdapter(Context context, int layoutId) {
        super(layoutId);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FireWorkFollowListBean item) {
        ImageView ivHead = helper.itemView.findViewById(R.id.iv_head);
        Button btnStatus = helper.itemView.findViewById(R.id.btn_online_status);
        TextView tvName = helper.itemView.findViewById(R.id.tv_name);
        Button btnFollow = helper.itemView.findViewById(R.id.btn_follow);
        // The button is registered even when it is hidden below; a GONE view receives no taps.
        helper.addOnClickListener(R.id.btn_follow);

        tvName.setText(item.getNickname());

        // A null or empty avatar skips the load and leaves the current drawable in place.
        if(!TextUtils.isEmpty(item.getAvatar())){
            Glide.with(mContext).load(item.getAvatar()).into(ivHead);
        }

        // Only 0 hides the badge; any other value shows it.
        if(item.getIs_online() == 0){
            btnStatus.setVisibility(View.GONE);
        }else {
            btnStatus.setVisibility(View.VISIBLE);
        }

        // Mutual status 1 shows the grey marker. Any other status removes the button from the
        // layout with GONE, so a visible button here always means mutual.
        if(item.getMutual_status() == 1){
            btnFollow.setVisibility(View.VISIBLE);
            btnFollow.setText("相互关注");
            btnFollow.setTextColor(Color.parseColor("#999999"));
            btnFollow.setBackground(mContext.getResources().getDrawable(R.drawable.message_follow_btn_shape_grey));
        }else {
            btnFollow.setVisibility(View.GONE);
        }
        // The listener is reset on each bind so the captured item matches the recycled row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FireWorkUserInfoActivity.profileScreen());
                intent.putExtra("aid",item.getUid());
                intent.putExtra("avatar",item.getAvatar());
                intent.putExtra("nickname",item.getNickname());
                mContext.startActivity(intent);
            }
        });
    }
}
