/*
 * Gson-filled item with an id, a text content and an int status; lists of these reach the Success
 * callback of FireWorkGreetCommonFragmentView.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkPeizhiRespone {
    private int id;
    private String content;
    private int status;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
