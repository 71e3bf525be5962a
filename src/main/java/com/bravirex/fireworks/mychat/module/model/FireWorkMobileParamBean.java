/*
 * Ints big_img and is_frame with strings secret_key, appid and gh_id; appid and gh_id match
 * FireWorkGetNewWechatAppId's pair.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkMobileParamBean {
    /**
     * Both int flags read 0 when unset.
     */
    private int big_img;
    private String secret_key;
    private String appid;
    private String gh_id;
    private int is_frame;

    public int getBig_img() {
        return big_img;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public String getAppid() {
        return appid;
    }

    public String getGh_id() {
        return gh_id;
    }

    public int getIs_frame() {
        return is_frame;
    }
}
