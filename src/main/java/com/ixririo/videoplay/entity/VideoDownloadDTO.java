package com.ixririo.videoplay.entity;

import java.io.Serializable;

/**
 * One video of the download-address list: the story and the address of the chosen definition.
 */
public class VideoDownloadDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String StoryId;
    private String StoryName;
    private String VideoUrl;
    private String CreatorNickName;
    private String CoverUrl;

    public String getStoryId() {
        return StoryId;
    }

    public String getStoryName() {
        return StoryName;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public String getCreatorNickName() {
        return CreatorNickName;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    @Override
    public String toString() {
        return "VideoDownloadDTO{StoryId=" + StoryId + ", StoryName=" + StoryName + ", VideoUrl=" + VideoUrl + "}";
    }
}
