/*
 * Gson model of one user summary: numeric uid and age, and avatar, nickname and city strings;
 * absent ints read 0 and absent strings read null.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkTytRespone {
    private int uid;
    private String avatar;
    private String nickname;
    private int age;
    private String city;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }
}
