/*
 * Holds charm figures: total_grade, charm_level, rank, dif_grade, is_white, and a list of active
 * items, each with an icon, name, value and total. The class has getters only; nothing in it
 * writes the fields.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkAnchorCharmRespon {
    private int total_grade;
    private int charm_level;
    private int rank;
    private int dif_grade;
    /**
     * is_white is held as a String, unlike the int figures, so it is compared as text.
     */
    private String is_white;
    private List<ActiveBean> active;

    public int getTotal_grade() {
        return total_grade;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public int getRank() {
        return rank;
    }

    public int getDif_grade() {
        return dif_grade;
    }

    public String getIs_white() {
        return is_white;
    }

    public List<ActiveBean> getActive() {
        return active;
    }

    public static class ActiveBean {
        private String charm_icon;
        private String charm_name;
        private int charm_value;
        private int charm_total;

        public String getCharm_icon() {
            return charm_icon;
        }

        public String getCharm_name() {
            return charm_name;
        }

        public int getCharm_value() {
            return charm_value;
        }

        public int getCharm_total() {
            return charm_total;
        }
    }
}
