/*
 * Carries the values sent to change an existing story and one of its versions: identifiers, app
 * id, name, HTML, cover, category, client type, and media address with duration and size. Each
 * field is a plain pair of getter and setter with no checks.
 */
package com.ixririo.publiccomponent.entity;

public class StoryUpdateDTO {
    /**
     * StoryVersionId and StoryId are set separately, and nothing here checks that the version
     * belongs to the story.
     */
    private String StoryVersionId;
    private String AppId;
    /**
     * Named Second, singular, while StoryCreateDTO and StoryDTO use Seconds, so copying between
     * them goes through getSecond and setSecond here.
     */
    private float Second;
    private String MediaUrl;
    private String StoryId;
    private String Name;
    private String Html;
    private String CoverUrl;
    private String CategoryId;
    private int ClientType;
    /**
     * A long, as in StoryCreateDTO, so sizes above the int limit fit.
     */
    private long MediaFileSize;

    public long getMediaFileSize() {
        return MediaFileSize;
    }

    public void setMediaFileSize(long mediaFileSize) {
        MediaFileSize = mediaFileSize;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public String getHtml() {
        return Html;
    }

    public void setHtml(String html) {
        Html = html;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStoryId() {
        return StoryId;
    }

    public void setStoryId(String storyId) {
        StoryId = storyId;
    }

    public String getMediaUrl() {
        return MediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        MediaUrl = mediaUrl;
    }

    public String getStoryVersionId() {
        return StoryVersionId;
    }

    public void setStoryVersionId(String storyVersionId) {
        StoryVersionId = storyVersionId;
    }

    public float getSecond() {
        return Second;
    }

    public void setSecond(float second) {
        Second = second;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }
}
