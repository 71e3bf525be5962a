/*
 * Holds a single int count, num, which reads 0 until set.
 */
package com.bravirex.fireworks.mychat.module.model;

/** The men the anchor's video went to. */
public class FireWorkAnchorSendvideoReson {
    private int num;

    public int getNum() {
        return num;
    }
}
