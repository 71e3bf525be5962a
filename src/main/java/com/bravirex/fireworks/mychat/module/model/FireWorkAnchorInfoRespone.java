/*
 * Carries just an avatar and a nickname, both strings that stay null until set by reflection.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkAnchorInfoRespone {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
