/*
 * Gson model of a sign-in reply: an int status and a count of days.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkSigninRespone {
    private int status;
    private int days;

    public int getStatus() {
        return status;
    }

    public int getDays() {
        return days;
    }
}
