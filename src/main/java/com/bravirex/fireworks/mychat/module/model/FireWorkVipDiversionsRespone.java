/*
 * Gson model of a list of notice lines, each with separate nickname and content strings; list is
 * null when the key is missing.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkVipDiversionsRespone {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One line of the scrolling notice, e.g. who just opened VIP. */
    public static class ListBean {
        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
