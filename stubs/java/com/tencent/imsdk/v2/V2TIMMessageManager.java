// Stand-in for the IM SDK (com.tencent.imsdk.v2): creates messages, sends them through the IM service, tells listeners of arrivals.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data));
    }

    /** A new message with the same content, to send elsewhere. */
    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        if (message.textElem != null) {
            return createTextMessage(message.textElem.getText());
        }
        V2TIMMessage copy = createCustomMessage(message.customElem.getData());
        copy.customElem.setDescription(message.customElem.getDescription());
        return copy;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    void onRecvNewMessage(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) {
            listener.onRecvNewMessage(message);
        }
    }

    /**
     * Hands the message to the IM service for receiver (a one-to-one chat) as sent by the
     * logged-in user; once the service has it, it joins the conversation with receiver here.
     * Fails with 6014 when nobody is logged in, else with the service's error. Callbacks run on
     * the main thread.
     */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                            boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                            V2TIMSendCallback<V2TIMMessage> callback) {
        // This stub ignores groupID, priority, onlineUserOnly and offlinePushInfo, always sends
        // one-to-one to receiver and returns nothing; the SDK sends to the group when groupID is
        // given and returns the message ID.
        String[] content = message.textElem != null
                ? new String[]{"text", message.textElem.getText()}
                : new String[]{"data", new String(message.customElem.getData()),
                "desc", message.customElem.getDescription() == null ? "" : message.customElem.getDescription()};
        String[] params = new String[content.length + 2];
        params[0] = "to";
        params[1] = receiver;
        System.arraycopy(content, 0, params, 2, content.length);
        V2TIMManager manager = V2TIMManager.getInstance();
        String sender = manager.getLoginUser();
        manager.request("im/send", params, new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object answer) {
                message.sender = sender;
                message.userID = receiver;
                message.timestamp = ((org.json.JSONObject) answer).optLong("time");
                manager.addMessage(receiver, message);
                callback.onProgress(100);
                callback.onSuccess(message);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
