/*
 * State of a chat: counterparty and own avatars, an int follow status and level, online and city
 * as text, and a general int status, all read-only.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkChatOnlineRespone {
    private int status;
    private int follow_status;
    private String counterparty_avatar;
    private String my_avatar;
    private int level;
    /**
     * online is a String here, unlike the int is_online of a call record.
     */
    private String online;
    private String city;

    public int getStatus() {
        return status;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getCounterparty_avatar() {
        return counterparty_avatar;
    }

    public String getMy_avatar() {
        return my_avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getOnline() {
        return online;
    }

    public String getCity() {
        return city;
    }
}
