/*
 * Fills a card from one chat-status response: a level label and the two avatars, loaded with Glide
 * when their URLs are not empty. Video and voice buttons dismiss the card and then tell the
 * listener. The close icon only dismisses it. One shared instance and dialog field mean a new call
 * closes the card already showing.
 */
package com.bravirex.fireworks.mychat.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.model.FireWorkChatOnlineRespone;

/**
 * The intimacy card of a chat: both avatars and the intimacy level from the chat's online status,
 * with buttons to start a video or a voice call.
 */
public class ChatFragmentClassTipDialog {
    private static ChatFragmentClassTipDialog tipDialog;
    private Dialog dialog;

    public static ChatFragmentClassTipDialog getDefault() {
        if (tipDialog == null) {
            tipDialog = new ChatFragmentClassTipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, FireWorkChatOnlineRespone bean, final OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_chat_class_tip, null);
        ImageView peerAvatar = view.findViewById(R.id.class_tip_peer_avatar);
        ImageView myAvatar = view.findViewById(R.id.class_tip_my_avatar);
        TextView level = view.findViewById(R.id.class_tip_level);
        // The label is built from the level, so level 3 gives "亲密度 3级". bean must not be null, as
        // it is read without a check.
        level.setText("亲密度 " + bean.getLevel() + "级");
        // An empty or null avatar URL skips the Glide load, and the image view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(bean.getCounterparty_avatar())) {
            Glide.with(activity).load(bean.getCounterparty_avatar()).into(peerAvatar);
        }
        if (!TextUtils.isEmpty(bean.getMy_avatar())) {
            Glide.with(activity).load(bean.getMy_avatar()).into(myAvatar);
        }
        view.findViewById(R.id.class_tip_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onVideoClick();
            }
        });
        view.findViewById(R.id.class_tip_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onVoiceClick();
            }
        });
        view.findViewById(R.id.class_tip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has no callback for close, so the caller is not told when the card
                // is closed this way.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public interface OnClickListener {
        void onVideoClick();

        void onVoiceClick();
    }
}
