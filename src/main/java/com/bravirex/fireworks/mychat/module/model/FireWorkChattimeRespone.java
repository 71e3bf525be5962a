/*
 * Result of a chat time check: an int status, second and coupon_second each with its own order
 * number, an int consum and a video string.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkChattimeRespone {
    private int status;
    private int second;
    /**
     * coupon_second and coupon_orderno run alongside second and orderno; each pair reads 0 and
     * null when unset.
     */
    private int coupon_second;
    private String orderno;
    private String coupon_orderno;
    private int consum;
    private String video;

    public int getStatus() {
        return status;
    }

    public int getSecond() {
        return second;
    }

    public int getCoupon_second() {
        return coupon_second;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getCoupon_orderno() {
        return coupon_orderno;
    }

    public int getConsum() {
        return consum;
    }

    public String getVideo() {
        return video;
    }
}
