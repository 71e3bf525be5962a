/*
 * Both the id and the name are strings, so gid is compared as text, not as a number.
 */
package com.bravirex.fireworks.mychat.module.model;

/**
 * The guild the anchor joined: its id and name.
 */
public class FireWorkGidrespone {
    private String gid;
    private String gname;

    public String getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }
}
