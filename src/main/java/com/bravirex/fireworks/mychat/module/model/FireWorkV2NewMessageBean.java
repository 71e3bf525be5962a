package com.bravirex.fireworks.mychat.module.model;

public class FireWorkV2NewMessageBean {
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
