package com.bravirex.fireworks.mychat.module.model;

public class FireWorkGreetListRespone {
    private int status;

    public int getStatus() {
        return status;
    }
}
