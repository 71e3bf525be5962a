/*
 * Only an errno and errmsg, both text, the same pair FireWorkHttpResult carries, but with no data
 * payload.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkFateToRightRespon {
    private String errno;
    private String errmsg;

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
