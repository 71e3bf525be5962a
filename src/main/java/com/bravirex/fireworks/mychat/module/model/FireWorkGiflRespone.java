/*
 * A gold amount wrapped in GoldBean and a gifs list, each gift with gid, g_name, int g_price,
 * g_picture and g_video. Each gift also carries an isselect flag with a setter, so a selection can
 * be tracked on the gift objects themselves.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkGiflRespone {
    private GoldBean gold;
    private List<Gifs> gifs;

    public GoldBean getGold() {
        return gold;
    }

    public List<Gifs> getGifs() {
        return gifs;
    }

    /**
     * The int sits one level down, so a reader calls getGold().getGold(); the outer call returns
     * null when gold is unset.
     */
    public static class GoldBean {
        private int gold;

        public int getGold() {
            return gold;
        }
    }

    public static class Gifs {
        private int gid;
        private String g_name;
        private int g_price;
        private String g_picture;
        private String g_video;
        private boolean isselect;

        public int getGid() {
            return gid;
        }

        public String getG_name() {
            return g_name;
        }

        public int getG_price() {
            return g_price;
        }

        public String getG_picture() {
            return g_picture;
        }

        public String getG_video() {
            return g_video;
        }

        /**
         * isselect defaults to false and changes only through setIsselect, apart from reflection.
         */
        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }
}
