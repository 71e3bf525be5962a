/*
 * Gson model of withdraw settings: the saved card_no, realname and id_card, an int balance, int
 * cash_min and cash_max, and cash_rule_link as text. Absent ints read 0, so a reply without
 * cash_max gives a maximum of 0.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkWithdrawParamModel {
    private String card_no;
    private String realname;
    private String id_card;
    private int balance;
    private int cash_min;
    private int cash_max;
    private String cash_rule_link;

    public String getCard_no() {
        return card_no;
    }

    public String getRealname() {
        return realname;
    }

    public String getId_card() {
        return id_card;
    }

    public int getBalance() {
        return balance;
    }

    public int getCash_min() {
        return cash_min;
    }

    public int getCash_max() {
        return cash_max;
    }

    public String getCash_rule_link() {
        return cash_rule_link;
    }
}
