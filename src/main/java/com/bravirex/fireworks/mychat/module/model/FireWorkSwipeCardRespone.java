/*
 * Gson model of a card list reply that also carries errno and errmsg as strings. A caller can
 * therefore read an error code and its text next to, or instead of, the list.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkSwipeCardRespone {
    private String errno;
    private String errmsg;
    private List<ListBean> list;

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One card: uid, photo, nickname, online text, auth, age, city and signature; the int fields
     * read 0 when absent and the strings read null.
     */
    public static class ListBean {
        private int uid;
        private String photo;
        private String nickname;
        private String online;
        private int auth;
        private int age;
        private String city;
        private String signature;

        public int getUid() {
            return uid;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOnline() {
            return online;
        }

        public int getAuth() {
            return auth;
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
    }
}
