/*
 * Holds one int status, read through its getter, 0 until set.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkFollowstatusRespone {
    private int status;

    public int getStatus() {
        return status;
    }
}
