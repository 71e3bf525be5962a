/*
 * An int status, coin_num and coupon_num counts and a notice text, all read-only through getters.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkNewPeopleGiftRespone {
    private int status;
    private int coin_num;
    private int coupon_num;
    private String notice;

    public int getStatus() {
        return status;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public String getNotice() {
        return notice;
    }
}
