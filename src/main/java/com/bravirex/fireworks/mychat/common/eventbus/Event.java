/*
 * Carries one message over the EventBus. msg picks the kind from EventKey, and only the fields
 * that kind uses are set; the rest stay at their defaults, 0 or null.
 */
package com.bravirex.fireworks.mychat.common.eventbus;

import com.bravirex.fireworks.mychat.module.model.FireWorkV2NewMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * An EventBus message: msg is one of the EventKey values, the other fields carry what that kind
 * needs.
 */
public class Event {
    public int msg;
    /** GIFLEFFECT_MSG: the id of the gift whose effect is to be shown. */
    public int GiflEffectID;
    /** VIDEO_PATH_SUCC: the path of the recorded or picked video. */
    public String content;
    /** SHOW_MSG_EASYFLOAT: the chat, sender avatar and last message text of the floating notice. */
    public ChatInfo chatInfo;
    public String avatarUrl;
    public String cont;
    /** SYSTEMMESSAGES_MSG: the system message to show. */
    public FireWorkV2NewMessageBean.RemindBean remindBean;

    /**
     * For kinds that carry no payload, or whose sender sets the public fields after construction.
     */
    public Event(int msg) {
        this.msg = msg;
    }

    /**
     * Fills GiflEffectID, the only int payload field besides msg.
     */
    public Event(int msg, int giflEffectID) {
        this.msg = msg;
        this.GiflEffectID = giflEffectID;
    }
}
