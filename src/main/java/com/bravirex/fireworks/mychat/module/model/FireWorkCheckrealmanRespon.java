/*
 * Wraps one int status, which reads 0 until set by reflection.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkCheckrealmanRespon {
    private int status;

    public int getStatus() {
        return status;
    }
}
