/*
 * One friend row: aid, avatar, nickname, sex, age, city, state, a list of tag names and a nested
 * level. Unlike FireWorkChoiceRespone, which holds one tag_name string, tag_name here is a list of
 * strings.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkFriendsListRespone {
    private int aid;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
    private String city;
    private String state;
    private List<String> tag_name;
    private LevelBean level;

    public int getAid() {
        return aid;
    }

    public String getAvatar() {
        return avatar;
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

    public String getState() {
        return state;
    }

    /**
     * Returns the stored list, null when unset, so a caller must check for null before iterating.
     */
    public List<String> getTag_name() {
        return tag_name;
    }

    public LevelBean getLevel() {
        return level;
    }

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
