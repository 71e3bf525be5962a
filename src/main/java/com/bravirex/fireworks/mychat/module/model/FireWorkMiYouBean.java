/*
 * A miyou row keyed by aid, with avatar, nickname, sex, age, city, signature, state, online and
 * label, miyou_level and a nested level. It has Followinfo's fields plus miyou_level but extends
 * nothing, so the two stay separate types.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkMiYouBean {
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
    private int miyou_level;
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

    public int getMiyou_level() {
        return miyou_level;
    }

    public LevelBean getLevel() {
        return level;
    }

    /**
     * A LevelBean of its own, separate from the one in FireWorkManMiyouBean that has the same
     * shape.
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
