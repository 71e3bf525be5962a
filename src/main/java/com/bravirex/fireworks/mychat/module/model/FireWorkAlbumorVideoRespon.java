/*
 * Holds the photo and video lists of an answer, each item with its id, URL, is_vip and bSelect. It
 * is Serializable, inner classes too, so it can be passed whole, and bSelect is the only field
 * with a setter.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.io.Serializable;
import java.util.List;

public class FireWorkAlbumorVideoRespon implements Serializable {
    private List<PhotoData> photoData;
    private List<VideoData> videoData;

    public List<PhotoData> getPhotoData() {
        return photoData;
    }

    public List<VideoData> getVideoData() {
        return videoData;
    }

    public static class PhotoData implements Serializable {
        private int photoId;
        private String photoUrl;
        private int is_vip;
        /**
         * Selection state kept on each item. It is not transient, so it is carried along when the
         * item is serialized.
         */
        private boolean bSelect;

        public int getPhotoId() {
            return photoId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }
    }

    public static class VideoData implements Serializable {
        private int videoId;
        private String videoUrl;
        private int is_vip;
        private boolean bSelect;

        public int getVideoId() {
            return videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }
    }
}
