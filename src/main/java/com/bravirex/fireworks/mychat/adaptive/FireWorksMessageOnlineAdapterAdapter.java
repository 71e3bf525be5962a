/*
 * Binds one online-notification row: its date, a flow of tag chips naming the males in the item's
 * male list, and a greeting button. A status other than 0 puts that male's index into a selection
 * set. That set colours the chips, marks them selected in the TagAdapter and decides whether the
 * button is still active. Tapping a chip opens a one-to-one chat with that male, while the
 * button's taps go to the adapter's child-click listener.
 */
package com.bravirex.fireworks.mychat.adaptive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.ArraySet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.bravirex.fireworks.mychat.function.tim.chat.ChatActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkOnlineNotificationModel;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FireWorksMessageOnlineAdapterAdapter extends BaseQuickAdapter<FireWorkOnlineNotificationModel, BaseViewHolder> {

    private Activity mContext;

    public FireWorksMessageOnlineAdapterAdapter(Activity mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;
    }

    /**
     * android.util.ArraySet, used below, exists only from API 23 (M), which matches this
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder holder, FireWorkOnlineNotificationModel item) {

        Button btnAccost = holder.getView(R.id.btn_accost);
        holder.setText(R.id.tv_time,item.getAdd_date());


        List<String > list = new ArrayList<>();
        // Holds Integer indices into the male list, not uids, so contains(position) in the tag
        // view and setSelectedList both line up with list positions.
        Set mSelect = new ArraySet();
        // Names and indices are built in male-list order. For example, statuses 0, 2, 1 give three
        // names and a selection of {1, 2}.
        for(int i = 0;i<item.getMale_list().size();i++){
            list.add(item.getMale_list().get(i).getNickname());
            if(item.getMale_list().get(i).getStatus()!=0){
                mSelect.add(i);
            }
        }
        TagFlowLayout tagFlowLayout = holder.getView(R.id.flowlayout);
        // The tap position indexes the male list directly, because the chip list was built from it
        // in the same order.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ChatInfo chatInfo = new ChatInfo();
                // 1: one-to-one conversation
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setGroupType("");
                chatInfo.setId(String.valueOf(item.getMale_list().get(position).getUid()));
                chatInfo.setChatName(item.getMale_list().get(position).getNickname());
                // The chat is started from the application context, which is not an Activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK or startActivity throws.
                Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance().startActivity(intent);
                return true;
            }
        });
        TagAdapter<String> adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) mLayoutInflater.inflate(R.layout.item_online_notify_tag, tagFlowLayout, false);
                textView.setText(s);
                // Indices in the set, those with a nonzero status, get the normal background and
                // grey text. The rest get the checked background and pink text.
                if (mSelect.contains(position)) {
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.online_notify_normal_bg));
                    textView.setTextColor(Color.parseColor("#8E8E8E"));
                }else {
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.online_notify_checked_bg));
                    textView.setTextColor(Color.parseColor("#FF3991"));
                }
                return textView;
            }
        };
        adapter.setSelectedList(mSelect);
        tagFlowLayout.setAdapter(adapter);

        // With statuses 0, 2, 1 the set holds 2 of 3, so the button stays active and its child
        // click is registered. When every status is nonzero, or the list is empty (0 == 0), the
        // button turns grey and no child click is registered on this bind.
        if(mSelect.size() == item.getMale_list().size()){
            btnAccost.setBackground(mContext.getResources().getDrawable(R.drawable.btn_recharge_gradient_grey_shape));
            btnAccost.setText("已搭讪");
        }else {
            holder.addOnClickListener(R.id.btn_accost);
            btnAccost.setBackground(mContext.getResources().getDrawable(R.drawable.btn_recharge_gradient_shape));
            btnAccost.setText("一键搭讪");
        }
    }
}
