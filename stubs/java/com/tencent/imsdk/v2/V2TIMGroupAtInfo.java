// Stand-in for the IM SDK (com.tencent.imsdk.v2): an @ mention in a group chat.
package com.tencent.imsdk.v2;

public class V2TIMGroupAtInfo {
    private int atType;

    public int getAtType() {
        return atType;
    }
}
