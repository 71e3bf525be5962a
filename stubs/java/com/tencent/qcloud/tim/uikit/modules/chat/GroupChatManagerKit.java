// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): group chat manager (only one-to-one chats exist here).
package com.tencent.qcloud.tim.uikit.modules.chat;

public class GroupChatManagerKit {
    private static final GroupChatManagerKit instance = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return instance;
    }
}
