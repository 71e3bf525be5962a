/*
 * One tag choice: its int id tid and its tag_name text.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkChoiceRespone {
    private int tid;
    private String tag_name;

    public int getTid() {
        return tid;
    }

    public String getTag_name() {
        return tag_name;
    }
}
