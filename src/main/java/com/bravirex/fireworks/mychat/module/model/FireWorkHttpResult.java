/*
 * Envelope of errno and errmsg text plus data of type T; because of erasure, whatever fills data
 * must be told the concrete T.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkHttpResult<T> {
    private String errno;
    private String errmsg;
    private T data;

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
