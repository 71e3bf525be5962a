/*
 * Gson model of one int status; an absent key leaves it 0.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkPreventStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
