/*
 * One post with ids cid and aid, the author's avatar, nickname, sex and age, its text, images,
 * video, likes and publish time; as with discover entries, only the like count and flag have
 * setters, so a like can be shown by changing this object in place.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkDynamicListRespone {
    private int cid;
    private int aid;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
    private String content;
    /**
     * A list of strings, null when unset; getImgs returns this same list, not a copy.
     */
    private List<String> imgs;
    private String video;
    private int like_num;
    private int is_like;
    private String pub_time;

    public int getCid() {
        return cid;
    }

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

    public String getContent() {
        return content;
    }

    public List<String> getImgs() {
        return imgs;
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

    public String getPub_time() {
        return pub_time;
    }
}
