/*
 * Two read-only ints sharing their names with the like_num and is_like fields a discover entry
 * lets callers set.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkDisvideoThumbsUpRespone {
    /** The liked video's state after a like or unlike. */
    private int is_like;
    private int like_num;

    public int getIs_like() {
        return is_like;
    }

    public int getLike_num() {
        return like_num;
    }
}
