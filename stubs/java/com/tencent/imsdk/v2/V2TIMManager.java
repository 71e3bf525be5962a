// Stand-in for the IM SDK (com.tencent.imsdk.v2): login state and the in-process message store.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();

    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        post(() -> {
            loginUser = userID;
            callback.onSuccess();
        });
    }

    /** Logging out forgets the user and every conversation. */
    public void logout(V2TIMCallback callback) {
        post(() -> {
            loginUser = null;
            conversations.clear();
            notifyChanged();
            callback.onSuccess();
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The conversation with this peer, created empty the first time. */
    public V2TIMConversation getConversation(String userID) {
        V2TIMConversation conversation = conversations.get(userID);
        if (conversation == null) {
            conversation = new V2TIMConversation(userID);
            conversations.put(userID, conversation);
        }
        return conversation;
    }

    /** Conversations holding messages or a draft: pinned first, then the latest message first. */
    public List<V2TIMConversation> getConversationList() {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation conversation : conversations.values()) {
            if (!conversation.messages.isEmpty() || conversation.draftText != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> {
            if (a.pinned != b.pinned) {
                return a.pinned ? -1 : 1;
            }
            return Long.compare(time(b), time(a));
        });
        return list;
    }

    private static long time(V2TIMConversation conversation) {
        V2TIMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.timestamp;
    }

    public void deleteConversation(String userID) {
        conversations.remove(userID);
        notifyChanged();
    }

    public int getTotalUnreadMessageCount() {
        int total = 0;
        for (V2TIMConversation conversation : conversations.values()) {
            total += conversation.unreadCount;
        }
        return total;
    }

    /** The listener runs on the main thread after every change of the store. */
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    /**
     * Appends a message to the conversation with userID. A message from someone else counts as
     * unread unless that chat is on screen, and is posted on the EventBus as a new message.
     */
    void addMessage(String userID, V2TIMMessage message) {
        V2TIMConversation conversation = getConversation(userID);
        conversation.messages.add(message);
        boolean incoming = !message.sender.equals(loginUser);
        if (incoming && !conversation.shown) {
            conversation.unreadCount++;
        }
        notifyChanged();
        if (incoming) {
            EventBus.getDefault().post(message);
        }
    }
}
