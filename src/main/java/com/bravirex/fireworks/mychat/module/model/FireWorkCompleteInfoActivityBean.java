/*
 * Wraps a nested ListBean holding one int sex; list here is a single object, not a collection, and
 * is null when unset.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkCompleteInfoActivityBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int sex;

        public int getSex() {
            return sex;
        }
    }
}
