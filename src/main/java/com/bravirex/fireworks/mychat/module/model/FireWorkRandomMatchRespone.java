/*
 * Gson model of one matched user: a numeric uid plus nickname and avatar strings, null when their
 * keys are absent.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkRandomMatchRespone {
    private int uid;
    private String nickname;
    private String avatar;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
