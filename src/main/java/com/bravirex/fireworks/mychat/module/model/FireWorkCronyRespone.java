/*
 * Holds one int, close_friend, exposed through a getter only.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkCronyRespone {
    private int close_friend;

    public int getClose_friend() {
        return close_friend;
    }
}
