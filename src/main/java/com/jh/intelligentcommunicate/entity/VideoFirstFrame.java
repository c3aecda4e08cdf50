/*
 * Pairs a video's local URL with the URL of its first-frame image, both set and read through plain
 * accessors without validation.
 */
package com.jh.intelligentcommunicate.entity;

public class VideoFirstFrame {
    private String  videoLocalUrl;

    private String  firstFrameUrl;

    public String getVideoLocalUrl() {
        return videoLocalUrl;
    }

    public void setVideoLocalUrl(String videoLocalUrl) {
        this.videoLocalUrl = videoLocalUrl;
    }

    public String getFirstFrameUrl() {
        return firstFrameUrl;
    }

    public void setFirstFrameUrl(String firstFrameUrl) {
        this.firstFrameUrl = firstFrameUrl;
    }
}
