/*
 * Lists the int codes that tell Event kinds apart. Senders put one into Event.msg, and receivers
 * compare msg with these constants. The values 1 to 22 are all distinct. A new kind needs an
 * unused number, because two kinds sharing one would be handled alike by every receiver.
 */
package com.bravirex.fireworks.mychat.common.eventbus;

/**
 * The kinds of Event posted on the EventBus, compared with Event.msg.
 */
public class EventKey {
    public static final int MESSAGES_NUM = 1;
    public static final int REFRESH_STRATEGY = 2;
    public static final int REFRESH_STRATEGYDELAYED = 3;
    public static final int SHOW_MSG_EASYFLOAT = 4;
    public static final int Experience_The_Volume = 5;
    public static final int LOGINOUT = 6;
    public static final int SYSTEMMESSAGES_MSG = 7;
    public static final int OFFLINEPUSHMANAGER = 8;
    public static final int UPDATE_GREET = 9;
    public static final int APP_FOREGROUND_ON = 10;
    public static final int APP_FOREGROUND_OFF = 11;
    public static final int GIFLEFFECT_MSG = 12;
    public static final int GREETTIPANCHORS = 13;
    public static final int UPDATE_RECHARGE_BALANCE = 14;
    public static final int BINDPHONE_GOLD = 15;
    public static final int BINDPHONE_DIAMOND = 16;
    public static final int BINDPHONE_VIP = 17;
    public static final int CHATCREAT_MESSAGES = 18;
    public static final int CHATCREAT_VIP_MESSAGES = 19;
    public static final int IS_WHITE_MSG = 20;
    public static final int UPDATAMY = 21;
    public static final int VIDEO_PATH_SUCC = 22;
}
