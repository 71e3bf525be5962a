/*
 * A missing or null remind key leaves remind null, so a reader must test it before use; greet
 * reads 0 when absent.
 */
package com.bravirex.fireworks.mychat.module.model;

/**
 * The new-message poll: remind is a notice to pop up (null when there is none); greet is 1 when
 * the greet list has new people.
 */
public class FireWorkV2NewMessageBean {
    private RemindBean remind;
    private int greet;

    public RemindBean getRemind() {
        return remind;
    }

    public int getGreet() {
        return greet;
    }

    /**
     * The notice itself; uid arrives here as a String, unlike the int or long uids in the other
     * models.
     */
    public static class RemindBean {
        private String uid;
        private String avatar;
        private String nickname;
        private String content;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
