// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): per-chat manager (read state, forwarding).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ChatManagerKit {
    private final String peerId;

    public ChatManagerKit(String peerId) {
        this.peerId = peerId;
    }

    /** While the chat is on screen its messages count as read. */
    public void setChatFragmentShow(boolean show) {
        V2TIMManager.getInstance().getConversation(peerId).setShown(show);
    }

    /** Sends a copy of each message to conversationId, one by one (merged mode included). */
    public void forwardMessage(List<MessageInfo> messages, boolean isGroup, String conversationId, String title,
                               int forwardMode, boolean fromSelf, boolean needReadReceipt, IUIKitCallBack callback) {
        // In this stub, every message is sent separately to conversationId as a user id. isGroup,
        // title and the merge mode are ignored. The kit sends one merged message in merge mode.
        int[] left = {messages.size()};
        for (MessageInfo info : messages) {
            V2TIMMessage copy = V2TIMManager.getMessageManager().createForwardMessage(info.getTimMessage());
            V2TIMManager.getMessageManager().sendMessage(copy, conversationId, null, 0, false, null,
                    new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage message) {
                            if (--left[0] == 0) {
                                callback.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (left[0] > 0) {
                                left[0] = -1;
                                callback.onError("ChatManagerKit", code, desc);
                            }
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    });
        }
    }
}
