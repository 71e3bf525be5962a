/*
 * Applies fixed visual settings to a conversation list layout: text sizes for each item's top
 * line, bottom line and date, the avatar corner radius, and the unread dot setting.
 */
package com.bravirex.fireworks.mychat.function.tim.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {

    public static void customizeConversation(ConversationLayout layout) {
        //设置会话列表界面特性
        ConversationListLayout listLayout = layout.getConversationList();
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        listLayout.setItemAvatarRadius(100);
        //设置红点样式
        listLayout.disableItemUnreadDot(false);
    }

}
