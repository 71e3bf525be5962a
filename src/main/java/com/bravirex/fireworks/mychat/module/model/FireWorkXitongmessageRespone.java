/*
 * Gson model of a message list; each entry holds a content text and an add_time that is kept as
 * the server's string rather than parsed.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkXitongmessageRespone {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String add_time;

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
