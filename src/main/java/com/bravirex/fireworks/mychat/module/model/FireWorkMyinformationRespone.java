/*
 * Account page data: uid, nickname, avatar, birthday and signature, ints vip, gold and diamond,
 * follow and fan counts, realname and idcard, cash_status, bank_name, bank_card and cash_ratio,
 * and a nested FireWorkVideoauth. Every member is a getter, so the object is read-only after
 * loading.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkMyinformationRespone {
    private long uid;
    private String nickname;
    private String avatar;
    private int vip;
    private int gold;
    private int diamond;
    private int follow_num;
    private int fans_num;
    private String realname;
    private String idcard;
    private int cash_status;
    private String bank_name;
    private String bank_card;
    /**
     * cash_ratio is text, so any arithmetic with it needs parsing first, and a null must be
     * handled when it is unset.
     */
    private String cash_ratio;
    /**
     * A nested FireWorkVideoauth object; getVideoauth returns null when it is unset.
     */
    private FireWorkVideoauth videoauth;
    private String birthday;
    private String signature;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getVip() {
        return vip;
    }

    public int getGold() {
        return gold;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getCash_status() {
        return cash_status;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getCash_ratio() {
        return cash_ratio;
    }

    public FireWorkVideoauth getVideoauth() {
        return videoauth;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }
}
