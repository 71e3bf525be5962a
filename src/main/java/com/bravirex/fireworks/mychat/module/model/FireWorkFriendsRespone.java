/*
 * Holds a picture list; each entry has an int p_type with text p_content and p_image.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.util.List;

public class FireWorkFriendsRespone {
    private List<PictureBean> picture;

    public List<PictureBean> getPicture() {
        return picture;
    }

    /**
     * No setters exist, so entries are read-only; picture itself is null until set.
     */
    public static class PictureBean {
        private int p_type;
        private String p_content;
        private String p_image;

        public int getP_type() {
            return p_type;
        }

        public String getP_content() {
            return p_content;
        }

        public String getP_image() {
            return p_image;
        }
    }
}
