/*
 * Holds one invite_code string, null until set.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkInviteCodeBean {
    private String invite_code;

    public String getInvite_code() {
        return invite_code;
    }
}
