/*
 * A single int field with only a getter, so the value stays as it was set.
 */
package com.bravirex.fireworks.mychat.module.model;

/** Seconds the anchor waits before her next one-click greeting (0: she may greet now). */
public class FireWorkClickGreetingTimeResone {
    private int time;

    public int getTime() {
        return time;
    }
}
