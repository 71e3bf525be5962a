/*
 * income and expend are kept as strings, like each record's num, so totals stay as sent and must
 * be parsed before any arithmetic.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

/**
 * One month of diamond records (user/goldRecord) or coin records (user/coinRecord): the month's
 * income and spending and its records, newest first.
 */
public class FireWorkExpenseCalendarRespone {
    private String income;
    private String expend;
    private List<ListBean> list;

    public String getIncome() {
        return income;
    }

    public String getExpend() {
        return expend;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record: a title, the signed amount text and when it was added. To total a list, parse
     * each num; for records +20 and -5 the sum is 15.
     */
    public static class ListBean {
        private String title;
        /** Signed amount, e.g. "+20" or "-5". */
        private String num;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
