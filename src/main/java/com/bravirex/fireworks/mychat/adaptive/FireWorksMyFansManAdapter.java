/*
 * Binds each FireWorkFansListBean into a fan row and opens the screen class returned by
 * FireWorkUserInfoActivity.profileScreen() when the row is tapped. The tap passes the record's uid
 * under the "aid" key, together with avatar and nickname. The level background comes from
 * CommonUtils.setLevel, and online status is shown as text colour rather than as a background
 * shape.
 */
package com.bravirex.fireworks.mychat.adaptive;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.module.activity.FireWorkUserInfoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkFansListBean;

public class FireWorksMyFansManAdapter extends BaseQuickAdapter<FireWorkFansListBean, BaseViewHolder> {
    private Context mContext;

    public FireWorksMyFansManAdapter(Context cxt, int layoutId) {
        super(layoutId);
        this.mContext = cxt;
    }

    @Override
    protected void convert(BaseViewHolder vh, FireWorkFansListBean item) {
        ImageView headId = vh.itemView.findViewById(R.id.imagetouxiang);
        // Here the age view is a TextView that takes both the sex-based background and the age
        // text, which vh.setText(R.id.age) writes further down.
        TextView age = vh.itemView.findViewById(R.id.age);
        TextView level = vh.itemView.findViewById(R.id.level);
        //状态
        TextView state_text = vh.itemView.findViewById(R.id.online_tv);
        //地点
        TextView city = vh.itemView.findViewById(R.id.city);
        city.setText(item.getCity());
        // An empty or null avatar skips the Glide load.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).into(headId);
        }
        if (item.getSex() == 0) {
            age.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            age.setBackgroundResource(R.mipmap.nianling);
        }
        // An is_online value of 0 picks the offline colour and any other value picks the online
        // colour; the text itself comes from getState.
        if (item.getIs_online()==0){
            state_text.setTextColor(mContext.getResources().getColor(R.color.offline));
        }else {
            state_text.setTextColor(mContext.getResources().getColor(R.color.online));
        }
        state_text.setText(item.getState());
        //等级背景
        CommonUtils.setLevel(item.getLevel().getType(), level);
        vh.setText(R.id.name, item.getNickname());
        vh.setText(R.id.age, "" + item.getAge());
        // A level number of 0 hides the badge; otherwise the number is shown, for example "3".
        if (item.getLevel().getLv()==0){
            level.setVisibility(View.GONE);
        }else {
            level.setVisibility(View.VISIBLE);
            level.setText(String.valueOf(item.getLevel().getLv()));
        }
        vh.setText(R.id.signature, item.getSignature());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FireWorkUserInfoActivity.profileScreen());
                // The uid travels under the "aid" key, because the receiving screen is given no
                // separate uid extra.
                intent.putExtra("aid", item.getUid());
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("nickname", item.getNickname());
                mContext.startActivity(intent);
            }
        });
    }
}
