// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): the conversation list screen, built in code.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends FrameLayout {
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /** Removes the conversation and its messages from the store; the list follows. */
    public void deleteConversation(int position, ConversationInfo conversation) {
        // The position argument is ignored in this stub; the row disappears only after the store
        // reports the change and the list reloads from its provider.
        V2TIMManager.getInstance().deleteConversation(conversation.getConversation().getUserID());
    }
}
