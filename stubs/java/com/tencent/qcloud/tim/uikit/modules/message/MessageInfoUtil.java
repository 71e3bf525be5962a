// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): builds messages to send.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** A custom message carrying data (JSON), shown in lists as description. */
    public static MessageInfo buildCustomMessage(String data, String description) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        message.getCustomElem().setDescription(description);
        return new MessageInfo(message);
    }
}
