package com.bravirex.fireworks.mychat.function.tim.chat;

import java.util.List;

/**
 * One other conversation holding unread messages, as the chat's unread strip shows it.
 */
public class UnreadConversationItem {
    private final String userId;
    private final String nickName;
    private final List<Object> iconUrlList;

    public UnreadConversationItem(String userId, String nickName, List<Object> iconUrlList) {
        this.userId = userId;
        this.nickName = nickName;
        this.iconUrlList = iconUrlList;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The peer's avatars: urls, or a resource uri when none is known; never empty.
     */
    public List<Object> getIconUrlList() {
        return iconUrlList;
    }
}
