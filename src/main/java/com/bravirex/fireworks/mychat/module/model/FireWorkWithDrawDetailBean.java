/*
 * Gson model of one withdrawal line; gold is kept as a String while status is an int, so an absent
 * status reads 0, the under-review value.
 */
package com.bravirex.fireworks.mychat.module.model;

/**
 * One withdrawal of invite/cashLog. status: 0 under review, 1 paid, 2 refused.
 */
public class FireWorkWithDrawDetailBean {
    private String add_time;
    private String gold;
    private int status;
    private String card_no;

    public String getAdd_time() {
        return add_time;
    }

    public String getGold() {
        return gold;
    }

    public int getStatus() {
        return status;
    }

    public String getCard_no() {
        return card_no;
    }
}
