/*
 * A followinfo list of followed anchors, each with aid, profile text, an online string, a label
 * and a nested level. Fansinfo reuses Followinfo by extending it with nothing added, and both use
 * the LevelBean nested here, not any other file's LevelBean.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkFollowRespone {
    private List<Followinfo> followinfo;

    /**
     * Returns the stored list itself, null when unset; its element type is Followinfo, so Fansinfo
     * objects can sit in it too.
     */
    public List<Followinfo> getFollowinfo() {
        return followinfo;
    }

    /**
     * Getters only; online is text here, while FireWorkFollowListBean keeps an int is_online.
     */
    public static class Followinfo {
        private int aid;
        private String avatar;
        private String nickname;
        private int sex;
        private int age;
        private String city;
        private String signature;
        private String state;
        private String online;
        private String label;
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

        public String getSignature() {
            return signature;
        }

        public String getState() {
            return state;
        }

        public String getOnline() {
            return online;
        }

        public String getLabel() {
            return label;
        }

        public LevelBean getLevel() {
            return level;
        }
    }

    /** The same fields as a followed anchor. */
    public static class Fansinfo extends Followinfo {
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
