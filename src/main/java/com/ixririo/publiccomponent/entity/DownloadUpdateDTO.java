package com.ixririo.publiccomponent.entity;

/**
 * Last progress of one download seen by DownloadManager: byte counts, the progress callbacks since
 * the last database write, and a status (192 running, 200 done).
 */
public class DownloadUpdateDTO {
    private String storyId;
    private float totalBytes;
    private float downloadBytes;
    private int count;
    private int status;

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public float getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(float totalBytes) {
        this.totalBytes = totalBytes;
    }

    public float getDownloadBytes() {
        return downloadBytes;
    }

    public void setDownloadBytes(float downloadBytes) {
        this.downloadBytes = downloadBytes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
