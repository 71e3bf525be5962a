// Stand-in for the IM SDK (com.tencent.imsdk.v2): creates messages and sends them into the in-process store.
package com.tencent.imsdk.v2;

public class V2TIMMessageManager {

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

    /**
     * Stores the message in the one-to-one conversation with receiver, as sent by the logged-in
     * user. Fails with 6014 when nobody is logged in. Callbacks run on the main thread.
     */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                            boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                            V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager.post(() -> {
            V2TIMManager manager = V2TIMManager.getInstance();
            if (manager.getLoginUser() == null) {
                callback.onError(6014, "not logged in");
                return;
            }
            message.sender = manager.getLoginUser();
            message.userID = receiver;
            message.timestamp = System.currentTimeMillis() / 1000;
            manager.addMessage(receiver, message);
            callback.onProgress(100);
            callback.onSuccess(message);
        });
    }
}
