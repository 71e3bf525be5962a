/*
 * Binds a BaseQuickAdapter row for each FireWorkFriendsListRespone entry: convert runs for every
 * bound row, copies the entry's text and pictures into the row's views, and sets a click listener
 * that passes the anchor's id, avatar and name to the profile activity.
 */
package com.bravirex.fireworks.mychat.adaptive;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.common.CommonUtils;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkFriendsListRespone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one anchor row of the home lists: avatar, name, age on the sex badge, level, city, state
 * and tags. Tapping the row opens the anchor's profile.
 */
public class FireWorksFriendFragmentAnchorAdapter extends BaseQuickAdapter<FireWorkFriendsListRespone, BaseViewHolder> {
    private Context mContext;

    public FireWorksFriendFragmentAnchorAdapter(Context cxt, int layoutId) {
        super(layoutId);
        this.mContext = cxt;
    }

    @Override
    protected void convert(BaseViewHolder vh, final FireWorkFriendsListRespone item) {
        ImageView avatar = vh.getView(R.id.imagetouxiang);
        TextView age = vh.getView(R.id.age);
        TextView level = vh.getView(R.id.level);
        // Loading is skipped for a null or empty avatar URL, and the ImageView is left as it is.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            CommonUtils.showImage(mContext, item.getAvatar(), avatar);
        }
        vh.setText(R.id.name, item.getNickname());
        age.setText(String.valueOf(item.getAge()));
        // Sex 0 takes the nianlingnan badge; any other value takes the nianling badge.
        age.setBackgroundResource(item.getSex() == 0 ? R.mipmap.nianlingnan : R.mipmap.nianling);
        // A missing level object or lv 0 hides the badge; for example lv 3 of type 2 shows "3" on
        // the yhdj2 background.
        if (item.getLevel() == null || item.getLevel().getLv() == 0) {
            level.setVisibility(View.GONE);
        } else {
            level.setVisibility(View.VISIBLE);
            CommonUtils.setLevel(item.getLevel().getType(), level);
            level.setText(String.valueOf(item.getLevel().getLv()));
        }
        // A null or empty city shows 未知 (unknown).
        vh.setText(R.id.city, TextUtils.isEmpty(item.getCity()) ? "未知" : item.getCity());
        vh.setText(R.id.state_text, item.getState());
        // Tag names are joined with two spaces, so [a, b] gives "a  b"; a null tag list gives
        // empty text.
        vh.setText(R.id.tags, item.getTag_name() == null ? "" : TextUtils.join("  ", item.getTag_name()));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FireWorkZhuboziliaoActivity.class);
                intent.putExtra("aid", item.getAid());
                intent.putExtra("avatar", item.getAvatar());
                // Without a nickname the profile screen gets the aid as text, so aid 42 gives
                // "42".
                intent.putExtra("nickname", TextUtils.isEmpty(item.getNickname()) ? "" + item.getAid() : item.getNickname());
                intent.putExtra("tid", "0");
                mContext.startActivity(intent);
            }
        });
    }
}
