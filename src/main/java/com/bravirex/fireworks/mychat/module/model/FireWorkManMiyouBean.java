/*
 * A miyou row: uid, avatar, nickname, age, city, online text, ints vip, honor_icon and
 * miyou_level, and a nested level. It matches FireWorkManFriendsListRespone minus sex, signature,
 * state and avatar_small, plus miyou_level, yet the two share no type, so code for one cannot take
 * the other.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkManMiyouBean {
    private int uid;
    private String avatar;
    private String nickname;
    private int age;
    private String city;
    private String online;
    private int vip;
    private int honor_icon;
    private int miyou_level;
    private LevelBean level;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getOnline() {
        return online;
    }

    public int getVip() {
        return vip;
    }

    public int getHonor_icon() {
        return honor_icon;
    }

    /**
     * An int that reads 0 when unset.
     */
    public int getMiyou_level() {
        return miyou_level;
    }

    public LevelBean getLevel() {
        return level;
    }

    public static class LevelBean {
        private int type;
        private int lv;

        public int getType() {
            return type;
        }

        public int getLv() {
            return lv;
        }
    }
}
