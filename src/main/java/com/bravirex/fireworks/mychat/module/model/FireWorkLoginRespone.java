/*
 * Holds the state a login returns: numeric uid, token, uuid, user_sig, sex, a mobile number, many
 * int status and switch fields, two links and three nested groups. Every member is read-only
 * except sex, so a stored copy stays as returned unless setSex rewrites it.
 */
package com.bravirex.fireworks.mychat.module.model;

/**
 * Payload of every login call (and of mobile/newbind and anchor/authinfo). Saved whole under
 * "user_info" by SharedPreferenceUtils as JSON.
 */
public class FireWorkLoginRespone {
    /**
     * uid and mobile are long, not int, so values above 2147483647 fit; casting uid to an int
     * would cut them.
     */
    private long uid;
    private long ts;
    private String token;
    private String uuid;
    private String user_sig;
    /**
     * sex is a String here, while list rows such as FireWorkFollowListBean keep sex as an int, so
     * compare it as text.
     */
    private String sex;
    private long mobile;
    private String wx;
    /**
     * The only boolean at the top level; the other flags below are ints whose codes this class
     * does not define.
     */
    private boolean is_vip;
    private int is_show_videochat_btn;
    private int isTrue;
    private int userLoginNum;
    private int greet_auth;
    private int realname_status;
    private int means_status;
    private int protect_status;
    private int is_protect;
    private int is_avatar;
    private int is_mobile;
    private int accost_controller;
    private String task_link;
    private String invite_link;
    private int invite_switch;
    private int ui;
    private InfoBean info;
    private WhiteListBean white_list;
    private RealnameAuthBean realnameAuth;

    public long getUid() {
        return uid;
    }

    public long getTs() {
        return ts;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public String getSex() {
        return sex;
    }

    /**
     * The only setter in the class, nested types included: sex is the one field that can change
     * after loading.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getMobile() {
        return mobile;
    }

    public String getWx() {
        return wx;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public int getIs_show_videochat_btn() {
        return is_show_videochat_btn;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public int getUserLoginNum() {
        return userLoginNum;
    }

    public int getGreet_auth() {
        return greet_auth;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public int getMeans_status() {
        return means_status;
    }

    public int getProtect_status() {
        return protect_status;
    }

    public int getIs_protect() {
        return is_protect;
    }

    public int getIs_avatar() {
        return is_avatar;
    }

    public int getIs_mobile() {
        return is_mobile;
    }

    public int getAccost_controller() {
        return accost_controller;
    }

    public String getTask_link() {
        return task_link;
    }

    public String getInvite_link() {
        return invite_link;
    }

    public int getInvite_switch() {
        return invite_switch;
    }

    public int getUi() {
        return ui;
    }

    public InfoBean getInfo() {
        return info;
    }

    public WhiteListBean getWhite_list() {
        return white_list;
    }

    public RealnameAuthBean getRealnameAuth() {
        return realnameAuth;
    }

    /**
     * Profile summary nested in the login reply; vip and gold are ints, and a null info makes
     * getInfo().getGold() throw.
     */
    public static class InfoBean {
        private String nickname;
        private String avatar;
        private String video;
        private int vip;
        private int gold;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVideo() {
            return video;
        }

        public int getVip() {
            return vip;
        }

        public int getGold() {
            return gold;
        }
    }

    /**
     * status is an int but is_white is a String, so the two are not compared the same way.
     */
    public static class WhiteListBean {
        private int status;
        private String is_white;

        public int getStatus() {
            return status;
        }

        public String getIs_white() {
            return is_white;
        }
    }

    /**
     * All four fields are strings; mobile here is text while the outer mobile is a long, so the
     * two cannot be compared directly.
     */
    public static class RealnameAuthBean {
        private String realname;
        private String idcard;
        private String mobile;
        private String gname;

        public String getRealname() {
            return realname;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGname() {
            return gname;
        }
    }
}
