package com.bravirex.fireworks.mychat.function.tim.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravirex.fireworks.mychat.basics.Config;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Draws the chat's custom messages. Their data is a CustomHelloMessage in JSON: type03 is a gift,
 * type05 an image; in the customer-service chat (group id Config.VIP_NUM) any other custom message
 * shows the service's question list. Everything else shows its text.
 */
public class ChatLayoutHelper {
    private static final String TYPE_GIFT = "type03";
    private static final String TYPE_IMAGE = "type05";

    private final Context mContext;
    private String groupId;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * The id of the chat being drawn.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void customizeChatLayout(ChatLayout layout) {
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
    }

    private class CustomMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position,
                           MessageLayout.OnItemLongClickListener onItemLongClickListener) {
            CustomHelloMessage data = null;
            try {
                data = new Gson().fromJson(new String(info.getTimMessage().getCustomElem().getData()), CustomHelloMessage.class);
            } catch (Exception e) {
                // not a CustomHelloMessage: shown as text below
            }
            if (data == null) {
                drawText(parent, info.getExtra());
            } else if (TYPE_GIFT.equals(data.type)) {
                CustomGifTIMUIController.onDraw(parent, data, position, onItemLongClickListener, info);
            } else if (TYPE_IMAGE.equals(data.type)) {
                CustomIMAGETIMUIController.onDraw(parent, data, position, onItemLongClickListener, info);
            } else if (Config.VIP_NUM.equals(groupId)) {
                CustomMSGQUESTIONController.onDraw(parent, data, position, onItemLongClickListener, info);
            } else {
                drawText(parent, TextUtils.isEmpty(data.text) ? info.getExtra() : data.text);
            }
        }

        private void drawText(ICustomMessageViewGroup parent, String text) {
            TextView view = new TextView(mContext);
            view.setText(text);
            view.setTextColor(Color.BLACK);
            parent.addMessageContentView(view);
        }
    }
}
