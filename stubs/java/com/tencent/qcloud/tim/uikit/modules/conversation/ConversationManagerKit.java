// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): tells watchers the total unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static ConversationManagerKit instance;
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();

    private ConversationManagerKit() {
        V2TIMManager.getInstance().addListener(() -> {
            int total = V2TIMManager.getInstance().getTotalUnreadMessageCount();
            for (MessageUnreadWatcher watcher : new ArrayList<>(watchers)) {
                watcher.updateUnread(total);
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        if (instance == null) {
            instance = new ConversationManagerKit();
        }
        return instance;
    }

    /** The watcher hears the current total now and again after every change of the store. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.add(watcher);
        watcher.updateUnread(V2TIMManager.getInstance().getTotalUnreadMessageCount());
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
