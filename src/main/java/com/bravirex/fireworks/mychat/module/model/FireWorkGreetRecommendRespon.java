/*
 * A recommendation reply: an int status and type, and an info object with a person's uid,
 * nickname, avatar, age, content text and video.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkGreetRecommendRespon {
    private int status;
    private int type;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * info is a nested object, so it is null when unset, and getInfo().getUid() would then throw a
     * NullPointerException.
     */
    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int uid;
        private String nickname;
        private String avatar;
        private int age;
        private String content;
        private String video;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getAge() {
            return age;
        }

        public String getContent() {
            return content;
        }

        public String getVideo() {
            return video;
        }
    }
}
