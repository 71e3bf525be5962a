/*
 * A title with a list of questions, each pairing an int id with its question text.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkChatMsgQuestion {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list, not a copy, so edits by a caller change this object; it is null
     * until set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String question;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
