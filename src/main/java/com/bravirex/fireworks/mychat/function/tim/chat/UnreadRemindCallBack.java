package com.bravirex.fireworks.mychat.function.tim.chat;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * Hears the other conversations that hold unread messages.
 */
public interface UnreadRemindCallBack {
    /**
     * datas holds at most the helper's limit of items, newest first; empty when there are none.
     */
    void updateData(@Nullable ArrayList<UnreadConversationItem> datas);
}
