/*
 * Two ints, gold and vip, with getters only.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkMymoneyRespon {
    private int gold;
    private int vip;

    public int getGold() {
        return gold;
    }

    public int getVip() {
        return vip;
    }
}
