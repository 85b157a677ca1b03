/*
 * Holds a video's URL, display name and image URL as plain strings; being Serializable with only
 * String fields, the whole object can be put into an intent extra.
 */
package com.gz.tfw.healthysports.tide.player;

import java.io.Serializable;

/**
 * One video; travels as an intent extra.
 */
public class VideoBean implements Serializable {

    private String videoUrl;
    private String videoName;
    private String imgUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
