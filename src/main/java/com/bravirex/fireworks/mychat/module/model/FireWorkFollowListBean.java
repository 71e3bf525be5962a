/*
 * One row of a follow list: uid, avatar, nickname, sex, age, city, signature, is_online, state, a
 * nested level and mutual_status. FireWorkFansListBean extends this class without adding anything,
 * so any field added or renamed here changes fan rows too.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkFollowListBean {
    private int uid;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
    private String city;
    private String signature;
    private int is_online;
    private String state;
    private LevelBean level;
    private int mutual_status;

    public int getUid() {
        return uid;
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

    public int getIs_online() {
        return is_online;
    }

    public String getState() {
        return state;
    }

    public LevelBean getLevel() {
        return level;
    }

    public int getMutual_status() {
        return mutual_status;
    }

    /**
     * A class of its own, separate from the same-shaped LevelBean nested in FireWorkFollowRespone
     * and the other list types; instances do not convert between them.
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

    /**
     * The one setter in the class: mutual_status is the only value a caller can change after
     * loading.
     */
    public void setMutual_status(int mutual_status) {
        this.mutual_status = mutual_status;
    }
}
