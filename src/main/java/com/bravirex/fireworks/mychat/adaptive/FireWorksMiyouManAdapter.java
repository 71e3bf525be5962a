/*
 * Binds one user card for the Miyou list: avatar, name, age, city, online text, VIP and honor
 * badges, and a level badge chosen by level type. A row tap opens FireWorkUserInfoActivity with
 * the user's uid, avatar and nickname. A tap on the video_check_im icon records a click event with
 * SmAntiFraud and, unless the card belongs to the current user (Config.uid), opens a one-to-one
 * chat. The Glide options are rebuilt on every bind with a time-based signature.
 */
package com.bravirex.fireworks.mychat.adaptive;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ishumei.smantifraud.SmAntiFraud;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.module.activity.FireWorkUserInfoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkManMiyouBean;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class FireWorksMiyouManAdapter extends BaseQuickAdapter<FireWorkManMiyouBean, BaseViewHolder> {

    private Context mContext;

    public FireWorksMiyouManAdapter(Context context, int layoutId) {
        super(layoutId);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FireWorkManMiyouBean item) {
        // The same tupian drawable is used while loading, for a null url and on error.
        // ObjectKey(System.currentTimeMillis()) gives a different cache key on each bind, so Glide
        // does not reuse a cached image and fetches the avatar again every time the row binds.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.tupian).fallback(R.drawable.tupian).error(R.drawable.tupian)
                .signature(new ObjectKey(System.currentTimeMillis()));
        ImageView image = helper.itemView.findViewById(R.id.image);
        TextView level = helper.itemView.findViewById(R.id.level);
        RelativeLayout age = helper.itemView.findViewById(R.id.age);
        TextView tv_state = helper.itemView.findViewById(R.id.state_text);
        TextView vip = helper.itemView.findViewById(R.id.vip);
        TextView tvLikeLevel = helper.itemView.findViewById(R.id.tv_like_level);
        ImageView honor = helper.itemView.findViewById(R.id.honor);
        ImageView videoCheckIm = helper.itemView.findViewById(R.id.video_check_im);
        ImageView video_check_other_im = helper.itemView.findViewById(R.id.video_check_other_im);

        TextView city = helper.itemView.findViewById(R.id.city);

        city.setText(item.getCity());

        // Only 1 shows the honor icon; 0 or any other value hides it. The vip badge below follows
        // the same rule.
        if (item.getHonor_icon()== 1){
            honor.setVisibility(View.VISIBLE);
        }else {
            honor.setVisibility(View.GONE);
        }
        if (item.getVip()== 1){
            vip.setVisibility(View.VISIBLE);
        }else {
            vip.setVisibility(View.GONE);
        }

        tv_state.setText(item.getOnline());

        Glide.with(mContext).load(item.getAvatar()).apply(options).into(image);
        helper.setText(R.id.name,item.getNickname());
        // The age background is always nianlingnan here, whatever the user's sex.
        age.setBackgroundResource(R.mipmap.nianlingnan);
        helper.setText(R.id.tv_age,item.getAge()+"");
        tvLikeLevel.setText(item.getMiyou_level()+"");
        // Types 1 to 3 pick yhdj1 to yhdj3. Type 4 and any other value both fall to yhdj4, so the
        // badge always gets a background.
        if (item.getLevel().getType() == 1) {
            level.setBackgroundResource(R.mipmap.yhdj1);
        } else if (item.getLevel().getType() == 2) {
            level.setBackgroundResource(R.mipmap.yhdj2);
        } else if (item.getLevel().getType() == 3) {
            level.setBackgroundResource(R.mipmap.yhdj3);
        } else if (item.getLevel().getType() == 4) {
            level.setBackgroundResource(R.mipmap.yhdj4);
        }else {
            level.setBackgroundResource(R.mipmap.yhdj4);
        }
        level.setText(item.getLevel().getLv()+"");
        // This overwrites the city set above: a null or empty city is replaced with a fixed
        // fallback text instead of leaving a blank label.
        if(!TextUtils.isEmpty(item.getCity())){
            helper.setText(R.id.city,item.getCity());
        }else {
            helper.setText(R.id.city,"未知");

        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "aid" key carries the uid, the same key the message adapters use for the
                // profile screen.
                Intent intent = new Intent(mContext, FireWorkUserInfoActivity.class);
                intent.putExtra("aid",item.getUid());
                intent.putExtra("avatar",item.getAvatar());
                intent.putExtra("nickname",item.getNickname());
                mContext.startActivity(intent);
            }
        });

        videoCheckIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap is recorded with the view's id as a string before the self-check, so
                // taps on the user's own card are tracked too.
                SmAntiFraud.track("onClick", String.valueOf(v.getId()),null);
                // Both ids go through String.valueOf, so numbers of different types compare by
                // their printed digits; for example, 1005 and 1005L match. When they match, the
                // tap does nothing further, so no chat with oneself is opened.
                if (!String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                    // A null or empty nickname falls back to the uid. For example, uid 1005 with
                    // "" names the chat "1005".
                    String name = TextUtils.isEmpty(item.getNickname()) ? item.getUid()+"" : item.getNickname();
                    ChatInfo chatInfo = new ChatInfo();
                    // 1: one-to-one conversation
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setGroupType("");
                    chatInfo.setId(String.valueOf(item.getUid()));
                    chatInfo.setChatName(name);
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    // The chat is started from the application context, so FLAG_ACTIVITY_NEW_TASK
                    // is required for startActivity outside an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }

            }
        });
    }
}
