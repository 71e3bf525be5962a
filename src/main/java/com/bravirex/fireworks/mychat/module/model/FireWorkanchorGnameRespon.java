/*
 * Gson model with a single gname string, null when absent.
 */
package com.bravirex.fireworks.mychat.module.model;

/**
 * The name of the guild with the id asked for.
 */
public class FireWorkanchorGnameRespon {
    private String gname;

    public String getGname() {
        return gname;
    }
}
