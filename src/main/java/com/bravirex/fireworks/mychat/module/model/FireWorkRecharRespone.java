/*
 * Gson model of the list of packages on sale. Every package field is a String, including the price
 * in money, so a caller must parse it before doing any arithmetic.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkRecharRespone {
    /**
     * Null when the reply has no list key; an empty JSON array gives an empty list instead.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One package on sale: its id for pay/init, name, price in yuan, gift and discount labels. */
    public static class ListBean {
        private String id;
        private String title;
        private String money;
        private String give;
        private String discount;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getGive() {
            return give;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
