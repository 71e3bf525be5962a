/*
 * An add_date text and a male_list of entries, each with uid, nickname and an int status.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkOnlineNotificationModel {
    private String add_date;
    private List<MaleListBean> male_list;

    public String getAdd_date() {
        return add_date;
    }

    public List<MaleListBean> getMale_list() {
        return male_list;
    }

    public static class MaleListBean {
        private int uid;
        private String nickname;
        private int status;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        /**
         * setStatus is the only setter, so status is the one value a caller can change in an entry
         * after loading.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
