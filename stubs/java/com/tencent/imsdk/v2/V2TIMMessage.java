// Stand-in for the IM SDK (com.tencent.imsdk.v2): one message (text or custom).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    final int elemType;
    final V2TIMTextElem textElem;
    final V2TIMCustomElem customElem;
    String sender;
    String userID;
    long timestamp;
    String nickName;
    String faceUrl;

    /**
     * This stub only ever builds text or custom messages (TEXT when a text element is given,
     * otherwise CUSTOM), while the SDK also builds image, sound, video and face messages.
     */
    V2TIMMessage(V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.elemType = textElem != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
        this.textElem = textElem;
        this.customElem = customElem;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getSender() {
        return sender;
    }

    /** The peer of the one-to-one conversation this message belongs to. */
    public String getUserID() {
        return userID;
    }

    /** The sender's nickname as the service knew it; the sender's id for a message sent here. */
    public String getNickName() {
        return nickName != null ? nickName : sender;
    }

    /** The sender's avatar URL; null for a message sent here. */
    public String getFaceUrl() {
        return faceUrl;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }
}
