/*
 * Holds one int, mystery, read through its getter.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkMysteryStatusBean {
    private int mystery;

    public int getMystery() {
        return mystery;
    }
}
