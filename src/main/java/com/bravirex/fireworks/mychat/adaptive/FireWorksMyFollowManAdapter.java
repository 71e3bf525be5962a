/*
 * Binds each FireWorkFollowListBean into a followed-user row: city, avatar, sex-based age
 * background, an online text coloured by is_online, a level badge styled by CommonUtils.setLevel,
 * name, age and signature. Tapping the row starts the class returned by
 * FireWorkUserInfoActivity.profileScreen(). The uid is passed as "aid" together with avatar and
 * nickname. It follows the same steps as the fans list for the same user kind, in a slightly
 * different order.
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
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowListBean;

    public class FireWorksMyFollowManAdapter extends BaseQuickAdapter<FireWorkFollowListBean, BaseViewHolder> {
    private Context mContext;

    public FireWorksMyFollowManAdapter(Context cxt, int layoutId) {
        super(layoutId);
        this.mContext = cxt;
    }

    @Override
    protected void convert(BaseViewHolder vh, FireWorkFollowListBean item) {
        // One TextView serves as both the age text and the sex-coloured background.
        TextView age = vh.itemView.findViewById(R.id.age);
        //城市
        TextView city = vh.itemView.findViewById(R.id.city);
        city.setText(item.getCity());
        ImageView iv_head= vh.itemView.findViewById(R.id.imagetouxiang);
        // Glide is only called when the avatar URL is non-empty.
        if (!TextUtils.isEmpty(item.getAvatar())){
            Glide.with(mContext).load(item.getAvatar()).into(iv_head);
        }
        if (item.getSex() == 0) {
            age.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            age.setBackgroundResource(R.mipmap.nianling);
        }
        //在线离线状态
        TextView onlineTv= vh.itemView.findViewById(R.id.online_tv);
        // is_online 0 means the offline colour and any other value the online colour; getState
        // supplies the displayed words.
        if (item.getIs_online()==0){
            onlineTv.setTextColor(mContext.getResources().getColor(R.color.offline));
        }else {
            onlineTv.setTextColor(mContext.getResources().getColor(R.color.online));
        }
        onlineTv.setText(item.getState());
        //等级
        TextView levelTv= vh.itemView.findViewById(R.id.level);
        // CommonUtils.setLevel chooses the badge style from the level type; visibility is decided
        // separately below from the level number.
        CommonUtils.setLevel(item.getLevel().getType(),levelTv);
        //用户名
        vh.setText(R.id.name, item.getNickname());
        //年龄
        vh.setText(R.id.age, "" + item.getAge());
        //等级
        if (item.getLevel().getLv()==0){
            // Level number 0 hides the badge entirely.
            levelTv.setVisibility(View.GONE);
        }else {
            levelTv.setVisibility(View.VISIBLE);
            //等级数字
            levelTv.setText(String.valueOf(item.getLevel().getLv()));
        }
        //个人签名
        vh.setText(R.id.signature, item.getSignature());
        // The row tap is bound anew each time, so the extras always describe the record now shown.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FireWorkUserInfoActivity.profileScreen());
                // The uid is sent under the "aid" key.
                intent.putExtra("aid", item.getUid());
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("nickname", item.getNickname());
                mContext.startActivity(intent);
            }
        });
    }
}
