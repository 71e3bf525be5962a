/*
 * Gson model of one visitor entry: an int aid, avatar, nickname and add_time strings, and an int
 * is_online that reads 0 when absent.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkVisitorlistRespone {
    private int aid;
    private String avatar;
    private String nickname;
    private String add_time;
    private int is_online;

    public int getAid() {
        return aid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getIs_online() {
        return is_online;
    }
}
