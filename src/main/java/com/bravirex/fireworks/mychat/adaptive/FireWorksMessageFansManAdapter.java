/*
 * Binds one row of a fan list: nickname, avatar, an online badge, and a follow button whose look
 * depends on whether the follow is mutual. Taps on the follow button go through the adapter's
 * child-click listener, which the owning screen supplies. A tap anywhere else on the row opens a
 * profile screen carrying the fan's uid, avatar and nickname.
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
import com.bravirex.fireworks.mychat.module.model.FireWorkFansListBean;

public class FireWorksMessageFansManAdapter extends BaseQuickAdapter<FireWorkFansListBean, BaseViewHolder> {

    /**
     * Used for Glide, resource lookups and starting the profile screen. The row click calls
     * startActivity on it directly, so it should be an Activity context.
     */
    private Context mContext;

    public FireWorksMessageFansManAdapter(Context context, int layoutId) {
        super(layoutId);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FireWorkFansListBean item) {
        ImageView ivHead = helper.itemView.findViewById(R.id.iv_head);
        Button btnStatus = helper.itemView.findViewById(R.id.btn_online_status);
        TextView tvName = helper.itemView.findViewById(R.id.tv_name);
        Button btnFollow = helper.itemView.findViewById(R.id.btn_follow);
        // Registers the follow button with BaseQuickAdapter so its taps reach the
        // OnItemChildClickListener set on this adapter, not the row click below.
        helper.addOnClickListener(R.id.btn_follow);

        tvName.setText(item.getNickname());

        // With a null or empty avatar no load starts, and the image view keeps whatever drawable
        // it already holds.
        if(!TextUtils.isEmpty(item.getAvatar())){
            Glide.with(mContext).load(item.getAvatar()).into(ivHead);
        }

        // Only 0 hides the badge; any other value, such as 1 or 2, shows it.
        if(item.getIs_online() == 0){
            btnStatus.setVisibility(View.GONE);
        }else {
            btnStatus.setVisibility(View.VISIBLE);
        }

        // Mutual status 1 gives a disabled grey button, so the fan cannot be followed again from
        // this row. Every other value gives an enabled orange follow button.
        if(item.getMutual_status() == 1){
            btnFollow.setText("相互关注");
            btnFollow.setEnabled(false);
            btnFollow.setTextColor(Color.parseColor("#999999"));
            btnFollow.setBackground(mContext.getResources().getDrawable(R.drawable.message_follow_btn_shape_grey));
        }else {
            btnFollow.setText("关注");
            btnFollow.setEnabled(true);
            btnFollow.setTextColor(Color.parseColor("#FF701C"));
            btnFollow.setBackground(mContext.getResources().getDrawable(R.drawable.message_follow_btn_shape));
        }
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // the captured item always matches the data shown.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "aid" key carries the uid, and the target class is whatever profileScreen()
                // returns.
                Intent intent = new Intent(mContext, FireWorkUserInfoActivity.profileScreen());
                intent.putExtra("aid",item.getUid());
                intent.putExtra("avatar",item.getAvatar());
                intent.putExtra("nickname",item.getNickname());
                mContext.startActivity(intent);
            }
        });
    }
}
