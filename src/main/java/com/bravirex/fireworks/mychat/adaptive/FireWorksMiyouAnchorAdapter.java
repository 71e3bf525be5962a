/*
 * Binds one anchor card: avatar, city, online state, like level, an age badge chosen by sex, a
 * level badge chosen by level type, a signature and at most one label badge. Every view is looked
 * up from itemView on each bind. A row tap opens FireWorkZhuboziliaoActivity with the anchor's
 * aid, avatar and nickname, plus a fixed tid of "3".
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
import com.bravirex.fireworks.mychat.module.model.FireWorkMiYouBean;

public class FireWorksMiyouAnchorAdapter extends BaseQuickAdapter<FireWorkMiYouBean, BaseViewHolder> {

    private Context mContext;

    public FireWorksMiyouAnchorAdapter(Context context, int layoutId) {
        super(layoutId);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FireWorkMiYouBean item) {


        ImageView imagetouxiang = helper.itemView.findViewById(R.id.imagetouxiang);
        RelativeLayout age = helper.itemView.findViewById(R.id.age);
        TextView level = helper.itemView.findViewById(R.id.level);
        TextView tv_state = helper.itemView.findViewById(R.id.state_text);
        TextView tvLikeLevel = helper.itemView.findViewById(R.id.tv_like_level);
        TextView city = helper.itemView.findViewById(R.id.city);

        LinearLayout ll_godness = helper.itemView.findViewById(R.id.ll_godness);
        LinearLayout ll_newpeople = helper.itemView.findViewById(R.id.ll_newpeople);
        LinearLayout llImmortal = helper.itemView.findViewById(R.id.llImmortal);

        city.setText(item.getCity());

        // Only the string "1" picks the first shape; any other state gets the grey one. getState()
        // must not be null here, since equals is called on it.
        if (item.getState().equals("1")){
            tv_state.setBackgroundResource(R.drawable.shape_rectangle_gread_common);
        }else {
            tv_state.setBackgroundResource(R.drawable.shape_rectangle_gray_common);
        }
        // Appending "" makes the argument a String, so even a numeric value is shown as text
        // rather than taken as a resource id by setText(int).
        tv_state.setText(item.getOnline()+"");
        tvLikeLevel.setText(item.getMiyou_level()+"");

        if(!TextUtils.isEmpty(item.getAvatar())){
            Glide.with(mContext).load(item.getAvatar()).into(imagetouxiang);
        }
        // Sex 0 picks nianlingnan; every other value, not only 1, picks nianling.
        if ( item.getSex() == 0){
            age.setBackgroundResource(R.mipmap.nianlingnan);
        }else {
            age.setBackgroundResource(R.mipmap.nianling);
        }

        helper.setText(R.id.name,item.getNickname());
        // Types 1 to 4 map to zbdj1 to zbdj4. Any other type sets no background, so the badge
        // keeps the one it already has. getLevel() must be non-null.
        if (item.getLevel().getType() == 1) {
            level.setBackgroundResource(R.mipmap.zbdj1);
        } else if (item.getLevel().getType() == 2) {
            level.setBackgroundResource(R.mipmap.zbdj2);
        } else if (item.getLevel().getType() == 3) {
            level.setBackgroundResource(R.mipmap.zbdj3);
        } else if (item.getLevel().getType() == 4) {
            level.setBackgroundResource(R.mipmap.zbdj4);
        }
        level.setText(item.getLevel().getLv()+"");
        helper.setText(R.id.name,item.getNickname());
        helper.setText(R.id.tv_age,item.getAge()+"");
        helper.setText(R.id.signature,item.getSignature());


        // Comparing from the literal means a null label simply falls to the final branch and hides
        // all three badges. Label "2" shows ll_godness, "1" shows ll_newpeople and "3" shows
        // llImmortal, each hiding the other two.
        if ("2".equals(item.getLabel())) {
            ll_godness.setVisibility(View.VISIBLE);
            ll_newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.GONE);
        }else if ("1".equals(item.getLabel())) {
            ll_godness.setVisibility(View.GONE);
            ll_newpeople.setVisibility(View.VISIBLE);
            llImmortal.setVisibility(View.GONE);
        }else if ("3".equals(item.getLabel())) {
            ll_godness.setVisibility(View.GONE);
            ll_newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.VISIBLE);
        }else {
            ll_godness.setVisibility(View.GONE);
            ll_newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use the anchor's aid, whereas the user adapters put a uid under the
                // same "aid" key.
                Intent intent = new Intent(mContext, FireWorkZhuboziliaoActivity.class);
                intent.putExtra("aid",item.getAid());
                intent.putExtra("avatar",item.getAvatar());
                intent.putExtra("nickname",item.getNickname());
                intent.putExtra("tid","3");
                mContext.startActivity(intent);
            }
        });

    }
}
