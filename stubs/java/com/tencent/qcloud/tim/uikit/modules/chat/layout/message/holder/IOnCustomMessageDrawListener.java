// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): the app's hook that draws custom messages.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Set with MessageLayout.setOnCustomMessageDrawListener. For each custom message row the list
 * calls onDraw with an empty bubble (parent), the message, its position and the listener set with
 * MessageLayout.setOnItemClickListener (or null).
 */
public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position,
                MessageLayout.OnItemLongClickListener onItemLongClickListener);
}
