/*
 * Gson model holding three int greet settings (greet_type, greet_time, greet_num), an int aid, and
 * anchor_info with the video, avatar and nickname to show. Absent ints read 0, and a missing
 * anchor_info stays null, so check it before reading its strings.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkStrategyRespone {
    private int greet_type;
    private int greet_time;
    private int greet_num;
    private int aid;
    private AnchorInfoBean anchor_info;

    public int getGreet_type() {
        return greet_type;
    }

    public int getGreet_time() {
        return greet_time;
    }

    public int getGreet_num() {
        return greet_num;
    }

    public int getAid() {
        return aid;
    }

    public AnchorInfoBean getAnchor_info() {
        return anchor_info;
    }

    public static class AnchorInfoBean {
        private String video;
        private String avatar;
        private String nickname;

        public String getVideo() {
            return video;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
