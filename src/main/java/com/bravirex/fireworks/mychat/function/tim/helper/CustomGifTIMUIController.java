/*
 * Builds the chat bubble view for a gift message and adds it to the message row. One of three
 * layouts is chosen: a gift whose id matches the current user gets liwuitem, a gift from someone
 * else with greeting text gets liwuitemgreet, and any other gift gets liwuitemtwo. Each layout
 * shows the gift count and, when an image URL is present, loads the gift image with Glide using
 * the application context.
 */
package com.bravirex.fireworks.mychat.function.tim.helper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.Config;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomGifTIMUIController {

    private static final String TAG = CustomGifTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo info) {

        View view = null;
        if (data != null) {
            // The id is compared with Config.uid turned into text, so a uid of 42 matches an id of
            // "42"; id must not be null here, since equals is called on it.
            if (data.id.equals(String.valueOf(Config.uid))) {
                view = LayoutInflater.from(MyApplication.instance()).inflate(R.layout.liwuitem, null, false);
                TextView TextView_num = (TextView) view.findViewById(R.id.text);
                TextView_num.setText("x  " + data.num);
                TextView_num.setTextColor(Color.WHITE);
                ImageView Imageview = (ImageView) view.findViewById(R.id.image);
                // An empty or null image URL skips loading, leaving whatever the layout's
                // ImageView shows by default.
                if (!TextUtils.isEmpty(data.image)) {
                    Glide.with(MyApplication.instance()).load(data.image).into(Imageview);
                }
            } else {
                // The greeting branch shows text_ext and puts the count after gift_name, so "Rose"
                // with num 3 gives "Rose  x3"; unlike the other two branches, it does not force
                // the text color to white.
                if (!TextUtils.isEmpty(data.text_ext)){
                    view = LayoutInflater.from(MyApplication.instance()).inflate(R.layout.liwuitemgreet, null, false);
                    TextView TextView_num = (TextView) view.findViewById(R.id.text);
                    TextView TextView_greet = (TextView) view.findViewById(R.id.text_ext);
                    TextView_greet.setText(data.text_ext);
                    TextView_num.setText(data.gift_name+"  x"+ data.num);
                    ImageView Imageview = (ImageView) view.findViewById(R.id.image);
                    if (!TextUtils.isEmpty(data.image)) {
                        Glide.with(MyApplication.instance()).load(data.image).into(Imageview);
                    }
                }else {
                    view = LayoutInflater.from(MyApplication.instance()).inflate(R.layout.liwuitemtwo, null, false);
                    TextView TextView_num = (TextView) view.findViewById(R.id.text);
                    TextView_num.setText("x  " + data.num);
                    TextView_num.setTextColor(Color.WHITE);
                    ImageView Imageview = (ImageView) view.findViewById(R.id.image);
                    if (!TextUtils.isEmpty(data.image)) {
                        Glide.with(MyApplication.instance()).load(data.image).into(Imageview);
                    }
                }
            }
        }
        parent.addMessageContentView(view);
        // Returning false reports the long press as not consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

}
