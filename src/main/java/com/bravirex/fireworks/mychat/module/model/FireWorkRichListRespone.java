/*
 * Gson model of a ranking reply: list holds the ranked users in the order the server sends them,
 * and info carries a separate rank, tips text and diff. The nested classes mirror the JSON
 * nesting, so each user's level object is parsed into LevelBean by the same field-name matching.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkRichListRespone {
    private List<ListBean> list;
    private InfoBean info;

    public List<ListBean> getList() {
        return list;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * One ranked user; vip and mystery are ints and online is text, and this class does not
     * interpret any of them. Ints read 0 when absent.
     */
    public static class ListBean {
        private int uid;
        private String avatar;
        private String nickname;
        private int vip;
        private int mystery;
        private String online;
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

        public int getVip() {
            return vip;
        }

        public int getMystery() {
            return mystery;
        }

        public String getOnline() {
            return online;
        }

        public LevelBean getLevel() {
            return level;
        }

        /**
         * A user's level with int type and lv; it is null when the user's entry has no level key.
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

    /**
     * Summary block next to the list; all three values arrive as strings, so a numeric rank or
     * diff needs parsing.
     */
    public static class InfoBean {
        private String rank;
        private String tips;
        private String diff;

        public String getRank() {
            return rank;
        }

        public String getTips() {
            return tips;
        }

        public String getDiff() {
            return diff;
        }
    }
}
