/*
 * Gson model with int status and gold, delivered through SigngoldCheckSuccess of
 * FireWorkFriendsFragmentView.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkSigngoldCheckRespon {
    private int status;
    private int gold;

    public int getStatus() {
        return status;
    }

    public int getGold() {
        return gold;
    }
}
