/*
 * Gathers the values a new content item is created from: naming and HTML body, ownership and
 * classification ids, cover, picture, script and media locations, media type, duration and size,
 * status, recommendation and app details. Each setter stores its field and each getter returns it
 * unchanged, and nothing is derived, checked or defaulted beyond Java's null, zero and false.
 */
package com.ixririo.publiccomponent.entity;

/**
 * No constructor is declared, so callers start from the default one and fill in fields one by one,
 * and any string they leave unset stays null.
 */
public class StoryCreateDTO {
    /**
     * 内容名称
     */
    private String Name;

    /**
     * 内容的Html
     */
    private String Html;

    /**
     * 创建者ID
     */
    private String CreatorId;

    /**
     * 分类（topcat）
     */
    private String CategoryId;

    /**
     * 系列绘本ID（二级分类）
     */
    private String SeriesId;
    /**
     * 封面URL地址
     */
    private String CoverUrl;
    /**
     * 图片URL地址列表
     */
    private String[] PictureUrlList;
    /**
     * 脚本文件的地址.txt格式
     */
    private String ScriptUrl;
    /**
     * 媒体类型
     */
    private int MediaType;
    /**
     * 发布端类型
     */
    private int ClientType;
    /**
     * 时长
     */
    private float Seconds;
    /**
     * 媒体文件地址
     */
    private String MediaUrl;

    /**
     * 状态
     */
    private String Status;
    /**
     * 是否是推荐的内容
     */
    private boolean IsRecommended;


    /**
     * 应用ID
     */
    private String AppId;
    /**
     * 媒体文件大小
     */
    private long MediaFileSize;

    /**
     * 帅选项目名称,多媒体产生的时候需要分析起名字
     */
    private String MediaFileName;

    public String getMediaFileName() {
        return MediaFileName;
    }

    public void setMediaFileName(String mediaFileName) {
        MediaFileName = mediaFileName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHtml() {
        return Html;
    }

    public void setHtml(String html) {
        Html = html;
    }

    public String getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(String creatorId) {
        CreatorId = creatorId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String seriesId) {
        SeriesId = seriesId;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    /**
     * Returns the same array that was set, so element changes made by either side show through
     * here.
     */
    public String[] getPictureUrlList() {
        return PictureUrlList;
    }

    /**
     * Keeps the caller's array reference without copying, and passing null leaves the list null.
     */
    public void setPictureUrlList(String[] pictureUrlList) {
        PictureUrlList = pictureUrlList;
    }

    public String getScriptUrl() {
        return ScriptUrl;
    }

    public void setScriptUrl(String scriptUrl) {
        ScriptUrl = scriptUrl;
    }

    public int getMediaType() {
        return MediaType;
    }

    public void setMediaType(int mediaType) {
        MediaType = mediaType;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    /**
     * A float, so a fractional duration such as 12.5 seconds is kept as given.
     */
    public float getSeconds() {
        return Seconds;
    }

    public void setSeconds(float seconds) {
        Seconds = seconds;
    }

    public String getMediaUrl() {
        return MediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        MediaUrl = mediaUrl;
    }

    /**
     * Status is a String in this request, while StoryDTO holds Status as an int, so moving a value
     * between them needs a conversion.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Named isIsRecommended after the field's Is prefix, so JavaBeans introspection reports the
     * property as isRecommended.
     */
    public boolean isIsRecommended() {
        return IsRecommended;
    }

    public void setIsRecommended(boolean isRecommended) {
        IsRecommended = isRecommended;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    /**
     * Held as a long, so sizes beyond 2,147,483,647 bytes still fit.
     */
    public long getMediaFileSize() {
        return MediaFileSize;
    }

    public void setMediaFileSize(long mediaFileSize) {
        MediaFileSize = mediaFileSize;
    }
}
