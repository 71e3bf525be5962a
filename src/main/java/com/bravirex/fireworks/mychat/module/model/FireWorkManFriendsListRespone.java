/*
 * A friend row with uid, avatar and avatar_small, nickname, sex, age, city, signature, state,
 * online text, int vip and honor_icon, and a nested level. Every member is a getter, so rows are
 * read-only after loading.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkManFriendsListRespone {
    private int uid;
    private String avatar;
    private String avatar_small;
    private String nickname;
    private int sex;
    private int age;
    private String city;
    private String signature;
    private String state;
    private String online;
    private int vip;
    private int honor_icon;
    private LevelBean level;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_small() {
        return avatar_small;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getSignature() {
        return signature;
    }

    public String getState() {
        return state;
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

    public LevelBean getLevel() {
        return level;
    }

    /**
     * Its own LevelBean, separate from the same-shaped classes nested elsewhere, so a level from
     * one list cannot be passed where another's LevelBean is expected.
     */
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
