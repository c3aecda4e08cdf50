/*
 * Carries one story category as a flat record of identifiers, cover addresses, two timestamps, a
 * story count and a parent id, each exposed through a plain getter and setter with no checks or
 * defaults beyond Java's null and zero.
 */
package com.ixririo.publiccomponent.entity;

import java.util.Date;

/**
 * Not declared Serializable, unlike the story records beside it, and its timestamps are
 * java.util.Date objects rather than strings.
 */
public class StoryCategoryResponseDTO {
    /**
     * 分类ID
     */
    private String CategoryId;
    /**
     * 分类名称
     */
    private String CategoryName;
    /**
     * 封面URL地址
     */
    private String CoverUrl;

    /**
     * 封面URL地址（带http）
     */
    private String CoverUrlWithHttp;
    /**
     * 主键ID
     */
    private String Id;
    /**
     * 媒体文件ID
     */
    private String MediaFileId;

    /**
     * 发行时间
     */
    private Date PublishTime;
    /**
     * 绘本数量
     */
    private int StoryCount;
    /**
     * 提交时间
     */
    private Date SubDate;
    /**
     * 父亲ID
     */
    private String parentId;

    /**
     * parentId is the one field starting lower case, so reflection keyed on field names finds
     * parentId, not ParentId.
     */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public String getCoverUrlWithHttp() {
        return CoverUrlWithHttp;
    }

    public void setCoverUrlWithHttp(String coverUrlWithHttp) {
        CoverUrlWithHttp = coverUrlWithHttp;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMediaFileId() {
        return MediaFileId;
    }

    public void setMediaFileId(String mediaFileId) {
        MediaFileId = mediaFileId;
    }

    /**
     * Returns the stored Date reference, not a copy, so a caller that mutates it also changes this
     * record.
     */
    public Date getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(Date publishTime) {
        PublishTime = publishTime;
    }

    /**
     * Zero until set, since the int field has no initializer.
     */
    public int getStoryCount() {
        return StoryCount;
    }

    public void setStoryCount(int storyCount) {
        StoryCount = storyCount;
    }

    public Date getSubDate() {
        return SubDate;
    }

    public void setSubDate(Date subDate) {
        SubDate = subDate;
    }
}
