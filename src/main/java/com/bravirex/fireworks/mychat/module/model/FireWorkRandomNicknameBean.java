/*
 * Gson model of one nickname, delivered through successNickname of FireWorkManCompleteInfoView.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkRandomNicknameBean {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
