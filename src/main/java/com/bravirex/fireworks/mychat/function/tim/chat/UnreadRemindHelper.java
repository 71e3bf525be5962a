package com.bravirex.fireworks.mychat.function.tim.chat;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.MyApplication;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the IM conversations while started and tells its callback which other conversations
 * (not the open chat) hold unread messages, at most limit of them, in the list's order.
 */
public class UnreadRemindHelper {
    private final String chatId;
    private final int limit;
    private final Runnable storeListener = this::update;
    private UnreadRemindCallBack callBack;

    public UnreadRemindHelper(String chatId, int limit) {
        this.chatId = chatId;
        this.limit = limit;
    }

    public void setUnreadRemindCallBack(UnreadRemindCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Reports the current state now and after every change of the conversations.
     */
    public void startWatch() {
        V2TIMManager.getInstance().addListener(storeListener);
        update();
    }

    public void stopWatch() {
        V2TIMManager.getInstance().removeListener(storeListener);
    }

    private void update() {
        ArrayList<UnreadConversationItem> items = new ArrayList<>();
        for (V2TIMConversation conversation : V2TIMManager.getInstance().getConversationList()) {
            if (items.size() == limit) {
                break;
            }
            if (conversation.getUnreadCount() > 0 && !conversation.getUserID().equals(chatId)) {
                items.add(new UnreadConversationItem(conversation.getUserID(), conversation.getShowName(), icons()));
            }
        }
        callBack.updateData(items);
    }

    /**
     * The IM store keeps no avatars, so each item shows the default head image.
     */
    private List<Object> icons() {
        List<Object> icons = new ArrayList<>();
        icons.add("android.resource://" + MyApplication.instance().getPackageName() + "/" + R.drawable.default_head);
        return icons;
    }
}
