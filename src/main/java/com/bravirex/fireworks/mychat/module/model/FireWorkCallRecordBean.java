/*
 * Read-only record of one call: ids aid and uid, an avatar, a nickname, an add time and the int
 * codes is_online, status and chat_type, with getters and no setters.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkCallRecordBean {
    private int aid;
    private int uid;
    private String avatar;
    private String nickname;
    /**
     * Text, not int: it must be parsed before any sum, and it reads null rather than 0 when unset.
     */
    private String second;
    private String add_time;
    private int is_online;
    private int status;
    private int chat_type;

    public int getAid() {
        return aid;
    }

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSecond() {
        return second;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getStatus() {
        return status;
    }

    public int getChat_type() {
        return chat_type;
    }
}
