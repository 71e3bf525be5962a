/*
 * An int status and a list of people, each with uid, nickname and avatar.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkGreetListRespone {
    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list, not a copy; null when unset, so check it before reading its size.
     */
    public List<ListBean> getList() {
        return list;
    }

    /** One person offered for greeting. */
    public static class ListBean {
        private int uid;
        private String nickname;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
