/*
 * Binds each followed record of type FireWorkFollowRespone.Followinfo into a row, using the same
 * layout ids and rules as the fans list for the same kind of profile. State "1" picks the gread
 * status shape, sex picks the age background, level types 1 to 4 pick a badge, a level of 0 hides
 * it, and label "1", "2" or "3" shows a single strip. A row tap opens FireWorkZhuboziliaoActivity
 * with aid, avatar, nickname and tid "3". The stored context serves both Glide and startActivity.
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

    public class FireWorksMyFollowAnchorAdapter extends BaseQuickAdapter<FireWorkFollowRespone.Followinfo, BaseViewHolder> {
        /**
         * The constructor's context, reused for image loading and for launching the detail screen
         * on tap.
         */
        private Context mContext;

        public FireWorksMyFollowAnchorAdapter(Context cxt, int layoutId) {
            super(layoutId);
            this.mContext = cxt;
        }


        @Override
        protected void convert(BaseViewHolder vh, FireWorkFollowRespone.Followinfo item) {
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
            // getState() must not be null, since equals is called on it; "1" gets the gread
            // background and any other value gets gray.
            if (item.getState().equals("1")) {
                state_text.setBackgroundResource(R.drawable.shape_rectangle_gread_common);
            } else {
                state_text.setBackgroundResource(R.drawable.shape_rectangle_gray_common);
            }
            // The online value becomes text through string concatenation, whatever type it has.
            state_text.setText("" + item.getOnline());
            // The avatar is only requested from Glide when the URL is non-empty.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                Glide.with(mContext).load(item.getAvatar()).into(headId);
            }
            // Sex 0 picks nianlingnan and every other value picks nianling.
            if (item.getSex() == 0) {
                age.setBackgroundResource(R.mipmap.nianlingnan);
            } else {
                age.setBackgroundResource(R.mipmap.nianling);
            }
            vh.setText(R.id.name, item.getNickname());
            //等级背景
            if (item.getLevel().getType() == 1) {
                // Types 1, 2, 3 and 4 map to zbdj1 through zbdj4 in order; other types set no
                // background.
                level.setBackgroundResource(R.mipmap.zbdj1);
            } else if (item.getLevel().getType() == 2) {
                level.setBackgroundResource(R.mipmap.zbdj2);
            } else if (item.getLevel().getType() == 3) {
                level.setBackgroundResource(R.mipmap.zbdj3);
            } else if (item.getLevel().getType() == 4) {
                level.setBackgroundResource(R.mipmap.zbdj4);
            }
            // Level 0 hides the badge, and any other level is written as its decimal text, such as
            // "12".
            if (item.getLevel().getLv() == 0) {
                level.setVisibility(View.GONE);
            } else {
                level.setVisibility(View.VISIBLE);
                level.setText(String.valueOf(item.getLevel().getLv()));
            }
            vh.setText(R.id.name, item.getNickname());
            // The age number goes into tv_age inside the age RelativeLayout, whose background was
            // chosen by sex above.
            vh.setText(R.id.signature, item.getSignature())
                    .setText(R.id.tv_age,""+item.getAge());
            // Each branch sets all three strips, so a recycled row shows exactly the strip for
            // this label, or none for a null or unknown label.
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
            }else{
                ll_godness.setVisibility(View.GONE);
                ll_newpeople.setVisibility(View.GONE);
                llImmortal.setVisibility(View.GONE);
            }
            // The click listener is replaced on every bind, so it captures the record currently
            // shown in this row.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FireWorkZhuboziliaoActivity.class);
                    intent.putExtra("aid", item.getAid());
                    intent.putExtra("avatar", item.getAvatar());
                    intent.putExtra("nickname", item.getNickname());
                    // This list always sends tid "3", as the fans anchor list does.
                    intent.putExtra("tid", "3");
                    mContext.startActivity(intent);
                }
            });
        }
    }
