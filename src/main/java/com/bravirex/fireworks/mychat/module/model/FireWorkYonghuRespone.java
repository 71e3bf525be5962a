/*
 * Gson model of a user profile. Here uid is a long rather than an int, and it sits next to avatar,
 * nickname, age, city, signature and vip. The profile also has a nested level and tag_name as a
 * plain list of strings.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkYonghuRespone {
    private long uid;
    private String avatar;
    private String nickname;
    private int age;
    private String city;
    private String signature;
    private int vip;
    private LevelBean level;
    private List<String> tag_name;

    public long getUid() {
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

    public String getSignature() {
        return signature;
    }

    public int getVip() {
        return vip;
    }

    public LevelBean getLevel() {
        return level;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    /**
     * Nested level with int lv and type; the whole object is null when the profile has no level
     * key.
     */
    public static class LevelBean {
        private int lv;
        private int type;

        public int getLv() {
            return lv;
        }

        public int getType() {
            return type;
        }
    }
}
