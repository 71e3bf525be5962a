/*
 * Mutable, Serializable holder of a real name, idcard, mobile number and realname_status, filled
 * through the setters before it is passed on. Every field is a String or an int, so default Java
 * serialization carries the whole object without extra code.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.io.Serializable;

/**
 * Real-name details handed to the verification screens as the "realnameauth" Intent extra.
 */
public class FireWorkRealnameauth implements Serializable {
    private String realname;
    private String idcard;
    private String mobile;
    private int realname_status;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealname_status(int realname_status) {
        this.realname_status = realname_status;
    }
}
