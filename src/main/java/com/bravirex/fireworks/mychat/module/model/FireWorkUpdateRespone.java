/*
 * Gson model of an update check: version_num, url and content text, with is_upgrade and type as
 * int codes. FireWorkMainView receives it through both Success and Successup.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkUpdateRespone {
    private String version_num;
    private String url;
    private int is_upgrade;
    private String content;
    private int type;

    public String getVersion_num() {
        return version_num;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_upgrade() {
        return is_upgrade;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
