/*
 * Binds each fan record of type FireWorkFollowRespone.Fansinfo into one list row: city, online
 * text, avatar, name, signature, age, a level badge and at most one of three label strips. It also
 * sets a row tap that opens FireWorkZhuboziliaoActivity with the record's aid, avatar and nickname
 * and a fixed tid of "3". The constructor's context is kept for Glide loads and for starting that
 * activity, so it must be one that can start activities. BaseQuickAdapter reuses row views, so
 * level and label visibility are set on every branch and a recycled row does not keep an earlier
 * record's state.
 */
package com.bravirex.fireworks.mychat.adaptive;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.activity.FireWorkZhuboziliaoActivity;
import com.bravirex.fireworks.mychat.module.model.FireWorkFollowRespone;

public class FireWorksMyFansAnchorAdapter extends BaseQuickAdapter<FireWorkFollowRespone.Fansinfo, BaseViewHolder> {

    /**
     * Held for the whole adapter lifetime and used both by Glide.with and by startActivity in the
     * row tap.
     */
    private Context mContext;

    public FireWorksMyFansAnchorAdapter(Context cxt, int layoutId) {
        super(layoutId);
        this.mContext = cxt;
    }

    @Override
    protected void convert(BaseViewHolder vh, FireWorkFollowRespone.Fansinfo item) {
        ImageView headId = vh.itemView.findViewById(R.id.imagetouxiang);
        RelativeLayout age = vh.itemView.findViewById(R.id.age);
        TextView level = vh.itemView.findViewById(R.id.level);
        //状态
        TextView state_text = vh.itemView.findViewById(R.id.state_text);
        //地点
        TextView city = vh.itemView.findViewById(R.id.city);
        LinearLayout ll_godness = vh.itemView.findViewById(R.id.ll_godness);
        LinearLayout ll_newpeople = vh.itemView.findViewById(R.id.ll_newpeople);
        LinearLayout llImmortal = vh.itemView.findViewById(R.id.llImmortal);
        city.setText(item.getCity());
        // A state of "1" gets the gread shape and any other value gets the gray one; equals is
        // called on the state, so getState() must not return null here.
        if (item.getState().equals("1")) {
            state_text.setBackgroundResource(R.drawable.shape_rectangle_gread_common);
        } else {
            state_text.setBackgroundResource(R.drawable.shape_rectangle_gray_common);
        }
        // Concatenating with an empty string turns the online value into text whatever type the
        // getter returns.
        state_text.setText("" + item.getOnline());
        // An empty or null avatar skips the Glide load entirely.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).into(headId);
        }
        // Sex 0 picks the nianlingnan background and any other value picks nianling.
        if (item.getSex() == 0) {
            age.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            age.setBackgroundResource(R.mipmap.nianling);
        }
        vh.setText(R.id.name, item.getNickname());
        //等级背景
        if (item.getLevel().getType() == 1) {
            // Level types 1 to 4 each pick one of the four badge backgrounds; any other type
            // leaves the background as the view already had it.
            level.setBackgroundResource(R.mipmap.zbdj1);
        } else if (item.getLevel().getType() == 2) {
            level.setBackgroundResource(R.mipmap.zbdj2);
        } else if (item.getLevel().getType() == 3) {
            level.setBackgroundResource(R.mipmap.zbdj3);
        } else if (item.getLevel().getType() == 4) {
            level.setBackgroundResource(R.mipmap.zbdj4);
        }
        // A level number of 0 hides the badge; a level of 5, for example, shows the text "5".
        if (item.getLevel().getLv() == 0) {
            level.setVisibility(View.GONE);
        } else {
            level.setVisibility(View.VISIBLE);
            level.setText(String.valueOf(item.getLevel().getLv()));
        }
        // The age number goes into tv_age, while the age RelativeLayout only carries the sex-based
        // background.
        vh.setText(R.id.signature, item.getSignature())
                .setText(R.id.tv_age, "" + item.getAge());
        // Label "2" shows only ll_godness, "1" only ll_newpeople, "3" only llImmortal, and
        // anything else hides all three. The literal is the receiver of equals, so a null label
        // falls to the last branch without throwing.
        if ("2".equals(item.getLabel())) {
            ll_godness.setVisibility(View.VISIBLE);
            ll_newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.GONE);
        } else if ("1".equals(item.getLabel())) {
            ll_godness.setVisibility(View.GONE);
            ll_newpeople.setVisibility(View.VISIBLE);
            llImmortal.setVisibility(View.GONE);
        } else if ("3".equals(item.getLabel())) {
            ll_godness.setVisibility(View.GONE);
            ll_newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.VISIBLE);
        } else {
            ll_godness.setVisibility(View.GONE);
            ll_newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so a tap always uses the record of the latest
        // binding rather than one from an earlier use of this recycled row.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FireWorkZhuboziliaoActivity.class);
                intent.putExtra("aid", item.getAid());
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("nickname", item.getNickname());
                // Rows from this adapter always send tid "3".
                intent.putExtra("tid", "3");
                mContext.startActivity(intent);
            }
        });
    }
}
