/*
 * Holds a describe text and a list of rows, each giving add_time, type and reduce_grade, all as
 * strings, read through getters only.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkAnchorCharmlogRespon {
    private String describe;
    private List<ListBean> list;

    public String getDescribe() {
        return describe;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row of the list; every field is text, so any date or number parsing is left to the
     * caller.
     */
    public static class ListBean {
        private String add_time;
        private String type;
        private String reduce_grade;

        public String getAdd_time() {
            return add_time;
        }

        public String getType() {
            return type;
        }

        public String getReduce_grade() {
            return reduce_grade;
        }
    }
}
