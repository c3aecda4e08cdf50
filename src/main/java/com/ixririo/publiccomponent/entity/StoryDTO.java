/*
 * Describes one story as a flat record: identity, text and HTML, creator, category and series
 * details, cover and media locations, review and recommendation state, position within a category
 * and study progress. It extends the news record type and implements Serializable, and
 * StoryExpandDTO and SRStoryResponseDTO build on it. Every accessor reads or writes one field
 * directly, except that getOrder and setOrder are a second name for the OrderInCategory pair.
 */
package com.ixririo.publiccomponent.entity;

import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;

/**
 * Java serialization writes the fields declared here, and ANewsDTO's own fields are written only
 * if ANewsDTO itself implements Serializable.
 */
public class StoryDTO extends ANewsDTO implements Serializable {
    private String Id;
    private String Name;
    private String Html;
    private String Text;
    /**
     * Kept as a string, unlike the Date in StoryCategoryResponseDTO, so any parsing falls to the
     * reader.
     */
    private String PublishTime;
    private String CreatorId;
    private String CreatorNickName;
    private String CategoryId;
    private String CategoryName;
    private String SeriesId;
    private String SeriesName;
    private String CoverUrl;
    /**
     * Set separately from CoverUrl, so nothing keeps the two addresses in step.
     */
    private String CoverUrlWithHttp;
    /**
     * The one field here starting lower case, so reflection keyed on field names finds storeId
     * rather than StoreId.
     */
    private String storeId;
    /**
     * getPictureUrlList returns this same array, not a copy, so element edits by a caller change
     * the record.
     */
    private String[] PictureUrlList;
    private String ScriptUrl;
    private int MediaType;
    private float Seconds;
    private String MediaUrl;
    /**
     * 该值不确定的
     */
    private int Status;

    /**
     * Read through isIsRecommended, which JavaBeans introspection reports as the property
     * isRecommended.
     */
    private boolean IsRecommended;

    /**
     *  二级分类的路径，和后台一致加斜杠（Work/Home以及SchoolStory）
     */
    private String CategoryPath;

    /**
     * 媒体的文件名称，无后缀名
     */
    private String MediaFileName;

    /**
     * 在二级分类中的顺序
     */
    private double OrderInCategory;

    /**
     * 绘本审核状态，
     * 0：未审核
     * 1：审核通过
     * -1：审核不通过
     */
    private int ApproveStatus;
    /**
     * 媒体文件大小，单位字节
     */
    private int MediaFileSize;

    // 学习进度相关的信息

    /**
     * 实际学习时长，含义同外层 ReadCount
     */
    private String StudySec;

    /**
     * 学习进度百分比字符串，默认0，例如 "40%"    传服务器后端通知用
     */
    private String StudySchedule;

    /**
     * 预计阅读或听绘本时长，单位秒
     */
    private String EstimateSec;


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

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(String creatorId) {
        CreatorId = creatorId;
    }

    public String getCreatorNickName() {
        return CreatorNickName;
    }

    public void setCreatorNickName(String creatorNickName) {
        CreatorNickName = creatorNickName;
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

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String seriesId) {
        SeriesId = seriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public String[] getPictureUrlList() {
        return PictureUrlList;
    }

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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isIsRecommended() {
        return IsRecommended;
    }

    public void setIsRecommended(boolean isRecommended) {
        IsRecommended = isRecommended;
    }

    public String getCategoryPath() {
        return CategoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        CategoryPath = categoryPath;
    }

    public String getMediaFileName() {
        return MediaFileName;
    }

    public void setMediaFileName(String mediaFileName) {
        MediaFileName = mediaFileName;
    }

    /**
     * Same field as getOrderInCategory: setOrder(3.5) followed by getOrderInCategory() returns
     * 3.5, and the reverse holds as well.
     */
    public double getOrder() {
        return OrderInCategory;
    }

    public void setOrder(double order) {
        OrderInCategory = order;
    }

    /**
     * A double, so positions need not be whole numbers, while UpdateStoryEntity sends order as an
     * int.
     */
    public double getOrderInCategory() {
        return OrderInCategory;
    }

    public void setOrderInCategory(double orderInCategory) {
        OrderInCategory = orderInCategory;
    }

    /**
     * The setter stores any int as given, and only 0, 1 and -1 have meanings in the field note.
     */
    public int getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        ApproveStatus = approveStatus;
    }

    /**
     * Stored as an int, so the largest byte count it can hold is 2,147,483,647.
     */
    public int getMediaFileSize() {
        return MediaFileSize;
    }

    public void setMediaFileSize(int mediaFileSize) {
        MediaFileSize = mediaFileSize;
    }

    /**
     * StudySec, EstimateSec and StudySchedule are all strings, so numeric use needs parsing, e.g.
     * a StudySchedule of "40%" must lose its percent sign before it reads as 40.
     */
    public String getStudySec() {
        return StudySec;
    }

    public void setStudySec(String studySec) {
        StudySec = studySec;
    }

    /**
     * EstimateSec holds seconds as text, e.g. "300" for a five-minute story, and per its field
     * note StoryExpandDTO's ReadCount equals it once reading completes.
     */
    public String getEstimateSec() {
        return EstimateSec;
    }

    public void setEstimateSec(String estimateSec) {
        EstimateSec = estimateSec;
    }

    public String getStudySchedule() {
        return StudySchedule;
    }

    public void setStudySchedule(String studySchedule) {
        StudySchedule = studySchedule;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
