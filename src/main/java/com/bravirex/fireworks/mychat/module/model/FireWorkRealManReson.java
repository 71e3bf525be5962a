/*
 * Gson model of the certification state; an absent status key reads 0, which means not started,
 * and an absent photo reads null.
 */
package com.bravirex.fireworks.mychat.module.model;

/**
 * Real-person certification: status 0 not started, 2 photo sent and the face check to do, 1 passed;
 * photo is the photo sent.
 */
public class FireWorkRealManReson {
    private int status;
    private String photo;

    public int getStatus() {
        return status;
    }

    public String getPhoto() {
        return photo;
    }
}
