/*
 * Two strings, appid and gh_id, the same pair FireWorkMobileParamBean carries.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkGetNewWechatAppId {
    private String appid;
    private String gh_id;

    public String getAppid() {
        return appid;
    }

    public String getGh_id() {
        return gh_id;
    }
}
