// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): the conversation list's data, read from the store.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {

    public List<ConversationInfo> getDataSource() {
        List<ConversationInfo> list = new ArrayList<>();
        for (V2TIMConversation conversation : V2TIMManager.getInstance().getConversationList()) {
            list.add(new ConversationInfo(conversation));
        }
        return list;
    }
}
