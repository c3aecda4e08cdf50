package com.ixririo.publiccomponent.comment.entity;

public class ShareInfoDTO {
    private String Description;
    private String Link;
    private String StoryId;
    private int Way;
    private String AppId;

    public void setDescription(String description) {
        Description = description;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getStoryId() {
        return StoryId;
    }

    public void setStoryId(String storyId) {
        StoryId = storyId;
    }

    public void setWay(int way) {
        Way = way;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }
}
