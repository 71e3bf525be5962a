// Stand-in for the IM SDK (com.tencent.imsdk.v2): hears each message that arrives, on the main thread.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
