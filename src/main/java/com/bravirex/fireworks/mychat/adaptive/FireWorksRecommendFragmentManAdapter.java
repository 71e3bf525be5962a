/*
 * Binds each FireWorkManFriendsListRespone into a recommendation card with honor icon, VIP tag,
 * online text, avatar, name, sex-based age background, level badge, signature and city. The
 * video_check_other_im icon is registered as a child click for the owner's listener. The
 * video_check_im icon directly opens a one-to-one ChatActivity, built from the ChatInfo class of
 * the Tencent IM UI kit, for any user other than the logged-in one. Chat is launched from
 * MyApplication.instance() with FLAG_ACTIVITY_NEW_TASK, so it does not use the stored context.
 */
package com.bravirex.fireworks.mychat.adaptive;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkManFriendsListRespone;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class FireWorksRecommendFragmentManAdapter extends BaseQuickAdapter<FireWorkManFriendsListRespone, BaseViewHolder> {
    private Context mContext;

    public FireWorksRecommendFragmentManAdapter(Context cxt, int layoutId) {
        super(layoutId);
        this.mContext = cxt;
    }

    @Override
    protected void convert(BaseViewHolder vh, FireWorkManFriendsListRespone item) {
        ImageView headId = vh.itemView.findViewById(R.id.image);
        TextView level = vh.itemView.findViewById(R.id.level);
        TextView age = vh.itemView.findViewById(R.id.age);
        //状态
        TextView state_text = vh.itemView.findViewById(R.id.state_text);
        //VIP
        TextView tvVip = vh.itemView.findViewById(R.id.vip);
        //荣誉图标
        ImageView imageCommand = vh.itemView.findViewById(R.id.honor);
        //点击进入私聊
        ImageView imageVedio = vh.itemView.findViewById(R.id.video_check_im);
        ImageView imageChat = vh.itemView.findViewById(R.id.video_check_other_im);
        // Honor icon 1 shows the icon; any other value hides it.
        if (item.getHonor_icon() == 1) {
            imageCommand.setVisibility(View.VISIBLE);
        } else {
            imageCommand.setVisibility(View.GONE);
        }
        // VIP 1 shows the tag, every other value hides it.
        if (item.getVip() == 1) {
            tvVip.setVisibility(View.VISIBLE);
        } else {
            tvVip.setVisibility(View.GONE);
        }
        state_text.setText("" + item.getOnline());
        // The small avatar is preferred; when it is empty the full-size avatar is used instead.
        if (!TextUtils.isEmpty(item.getAvatar_small())) {
            CommonUtils.showImage(mContext, item.getAvatar_small(), headId);
        } else {
            CommonUtils.showImage(mContext, item.getAvatar(), headId);
        }
        vh.setText(R.id.name, item.getNickname());
        // Sex 0 picks nianlingnan, others nianling; the age view also shows the age number as its
        // text.
        if (item.getSex() == 0) {
            age.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            age.setBackgroundResource(R.mipmap.nianling);
        }
        age.setText(String.valueOf(item.getAge()));
        //等级背景
        CommonUtils.setLevel(item.getLevel().getType(), level);
        // Unlike the fans and follow lists, the level number is always shown here, including 0.
        level.setText(String.valueOf(item.getLevel().getLv()));
        vh.setText(R.id.tv_signature, item.getSignature());
        // An empty or null city is shown as "未知".
        if (!TextUtils.isEmpty(item.getCity())) {
            vh.setText(R.id.city, item.getCity());
        } else {
            vh.setText(R.id.city, "未知");
        }
        // Taps on this icon reach the adapter's item-child-click listener, which receives the view
        // and position.
        vh.addOnClickListener(R.id.video_check_other_im);
        // The direct listener is set on every bind, so it opens chat with the record now in the
        // row.
        imageVedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不能和自己聊天
                if (!String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                    // The ids are compared as strings, so mixed number and text types still match;
                    // when they are equal nothing happens. A blank nickname falls back to the uid,
                    // so uid 1024 without a nickname opens a chat titled "1024".
                    String name = TextUtils.isEmpty(item.getNickname()) ? "" + item.getUid() : item.getNickname();
                    ChatInfo chatInfo = new ChatInfo();
                    // C2C marks a one-to-one conversation, so the group type is set empty and the
                    // id is the peer's uid.
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setGroupType("");
                    chatInfo.setId(String.valueOf(item.getUid()));
                    chatInfo.setChatName(name);
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK, added below.
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }
            }
        });
    }
}
