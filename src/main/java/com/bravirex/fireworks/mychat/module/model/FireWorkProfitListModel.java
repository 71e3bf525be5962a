/*
 * The two totals arrive as ints, but each record holds only strings. Profit inside a record
 * therefore comes as text, while the totals come as numbers, and absent totals read 0.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

/**
 * anchor/v2Profit: the anchor's profit not yet withdrawn or exchanged, today's profit and the
 * latest profit records.
 */
public class FireWorkProfitListModel {
    private int total_profit;
    private int today_profit;
    private List<ListBean> list;

    public int getTotal_profit() {
        return total_profit;
    }

    public int getToday_profit() {
        return today_profit;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One profit record; profit and add_time are kept as the server's strings, so any arithmetic
     * or date handling must parse them first.
     */
    public static class ListBean {
        private String title;
        private String profit;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getProfit() {
            return profit;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
