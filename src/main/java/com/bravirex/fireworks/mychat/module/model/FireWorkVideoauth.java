/*
 * Serializable holder of video_status with photo and video strings. It has no setters, so its
 * values come only from parsing or deserialization, and video_status reads 0 when absent.
 */
package com.bravirex.fireworks.mychat.module.model;

import java.io.Serializable;

/**
 * Photo and video verification state handed to FireWorkVideoAuthenticationActivity as the
 * "videoauth" Intent extra.
 */
public class FireWorkVideoauth implements Serializable {
    private int video_status;
    private String photo;
    private String video;

    public int getVideo_status() {
        return video_status;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideo() {
        return video;
    }
}
