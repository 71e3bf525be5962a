/*
 * Only like_num and is_like have setters, so after a like or unlike a caller can patch the count
 * and flag on this same object, for example from a thumbs-up reply's values, while aid, nickname,
 * avatar, age and video stay as loaded.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkDiscoverRespone {
    /** One anchor video of the discover page: who posted it, the video and its likes. */
    private int aid;
    private String nickname;
    private String avatar;
    private int age;
    private String video;
    private int like_num;
    private int is_like;

    public int getAid() {
        return aid;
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

    public String getVideo() {
        return video;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
