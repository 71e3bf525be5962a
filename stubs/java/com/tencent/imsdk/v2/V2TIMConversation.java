// Stand-in for the IM SDK (com.tencent.imsdk.v2): one conversation of the in-process store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String userID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    String showName;
    String draftText;
    int unreadCount;
    boolean pinned;
    boolean shown;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    /** The remark or chat name when one is known, else the peer id. */
    public String getShowName() {
        return showName != null && !showName.isEmpty() ? showName : userID;
    }

    /**
     * These setters change the shared store and notify its listeners; the SDK's conversation
     * object has no such setters.
     */
    public void setShowName(String showName) {
        this.showName = showName;
        V2TIMManager.getInstance().notifyChanged();
    }

    public List<V2TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void removeMessage(V2TIMMessage message) {
        messages.remove(message);
        V2TIMManager.getInstance().notifyChanged();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
        V2TIMManager.getInstance().notifyChanged();
    }

    public boolean isPinned() {
        return pinned;
    }

    /** While a chat screen shows this conversation its messages count as read. */
    public void setShown(boolean shown) {
        this.shown = shown;
        if (shown && unreadCount > 0) {
            unreadCount = 0;
            V2TIMManager.getInstance().notifyChanged();
        }
    }
}
