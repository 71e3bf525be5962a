// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): a message as the chat list shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    private final V2TIMMessage timMessage;

    public MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    /** The text shown for the message: its text, or a custom message's description. */
    public String getExtra() {
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return timMessage.getTextElem().getText();
        }
        String description = timMessage.getCustomElem().getDescription();
        return description != null ? description : "";
    }
}
