/*
 * Carries one media item, audio, video or similar, for list and detail screens, extending ANewsDTO
 * with identity, type, URLs, category, counters, the current user's praise and collect flags,
 * study progress and preformatted display strings. All members are plain fields with getters and
 * setters, and nothing here computes one field from another. Display strings and CoverUrlWithHttp
 * therefore stay null until a caller fills them. operateType is the only field with a non-default
 * starting value, canOperate.
 */
package com.pelmedor.mvpPublicComponentInterface.model;

import com.pelmedor.mvpPublicComponentInterface.constants.MediaOperateType;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.Date;

/**
 * Title: 媒体资源实体类，包括音频和视频等所有媒体实体类
 */
public class MediaDTO extends ANewsDTO {
    /**
     * Java checks this value when reading a serialized instance, so changing it makes previously
     * serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0 when never set; this class assigns no meaning to its values.
     */
    private int showType;
    /**
     * Defaults to false until setHideRecommend is called.
     */
    private boolean isHideRecommend;
    private String shareUrl;
    private String storeId;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }


    public String getShareUrl() {
        return shareUrl;
    }


    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    /**
     * 媒体文本描述
     */
    private String Text;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public boolean isHideRecommend() {
        return isHideRecommend;
    }

    public void setHideRecommend(boolean hideRecommend) {
        isHideRecommend = hideRecommend;
    }

    /**
     * 应该是资源ID
     */
    private String Id;

    /**
     * 发布时间
     */
    private Date PublishTime;

    public Date getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(Date publishTime) {
        PublishTime = publishTime;
    }

    /**
     * Returns the Id declared in this class, which only setId changes.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * This and the accessors that follow use fields declared further down, which Java allows
     * inside method bodies.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getMediaType() {
        return MediaType;
    }

    public void setMediaType(int mediaType) {
        MediaType = mediaType;
    }

    public String getMediaUrl() {
        return MediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        MediaUrl = mediaUrl;
    }

    public String getMediaFileName() {
        return MediaFileName;
    }

    public void setMediaFileName(String mediaFileName) {
        MediaFileName = mediaFileName;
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

    public String getHtml() {
        return Html;
    }

    public void setHtml(String html) {
        Html = html;
    }

    /**
     * A plain int with no meaning assigned here, separate from the boolean status that
     * BasicResponse parses.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * 当前用户是否点赞过当前Media
     */
    private boolean HasPraised;

    /**
     * 当前用户是否收藏过当前Media
     */
    private boolean HasCollected;

    /**
     * Each counter is an int starting at 0; setters store values as given, with no bound or sign
     * check.
     */
    private int PraiseCount;         // 点赞数
    private int ReportCount;         // 举报数
    private int CommentCount;        // 评论数
    private int CollectCount;        // 收藏数，媒体内容对应一条收藏消息
    private int DownloadCount;       // 下载数
    private int ShareCount;          // 分享数
    private int PlayCount;           // 播放数量
    private int PlayingCount;

    private String CoverUrl;         // 封面链接地址，查询列表和详情时有效
    private int MediaType;
    private String MediaUrl;
    private String Name;
    private String MediaFileName;
    private String CreatorNickName;
    private String CategoryId;
    private String CategoryName;
    private String Html;
    private int Status;

    /**
     * Kept apart from CoverUrl; no code here builds it from CoverUrl, so it stays null until set.
     */
    private String CoverUrlWithHttp;

    /**
     * 点赞、收藏、下载、收听等数量的显示格式
     */
    private String likeStr;
    /**
     * These strings sit beside the int counters and are not derived from them here. A caller that
     * changes a count must update the matching string itself to keep the two in step.
     */
    private String collectStr;
    private String dowloadStr;
    private String listenStr;

    /**
     * 发布时间的显示方式
     * 大于当天：年月日
     * 等于当天：小时分钟
     */
    private String publishTimeStr;

    /**
     * 媒体资源的操作状态
     */
    private MediaOperateType operateType = MediaOperateType.canOperate;

    public String getLikeStr() {
        return likeStr;
    }

    public void setLikeStr(String likeStr) {
        this.likeStr = likeStr;
    }

    public String getCollectStr() {
        return collectStr;
    }

    public void setCollectStr(String collectStr) {
        this.collectStr = collectStr;
    }

    public String getDowloadStr() {
        return dowloadStr;
    }

    public void setDowloadStr(String dowloadStr) {
        this.dowloadStr = dowloadStr;
    }

    public String getListenStr() {
        return listenStr;
    }

    public void setListenStr(String listenStr) {
        this.listenStr = listenStr;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    /**
     * The day-based format rule in the field comment is not applied here; the caller passes an
     * already formatted string.
     */
    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    /**
     * The praise and collect flags describe the current user and default to false. They are
     * independent of PraiseCount and CollectCount, so changing a flag leaves the matching count
     * untouched.
     */
    public boolean isHasPraised() {
        return HasPraised;
    }

    public void setHasPraised(boolean hasPraised) {
        HasPraised = hasPraised;
    }

    public boolean isHasCollected() {
        return HasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        HasCollected = hasCollected;
    }

    public int getPraiseCount() {
        return PraiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        PraiseCount = praiseCount;
    }

    public int getReportCount() {
        return ReportCount;
    }

    public void setReportCount(int reportCount) {
        ReportCount = reportCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(int collectCount) {
        CollectCount = collectCount;
    }

    public int getDownloadCount() {
        return DownloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        DownloadCount = downloadCount;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public int getPlayCount() {
        return PlayCount;
    }

    public void setPlayCount(int playCount) {
        PlayCount = playCount;
    }

    public int getPlayingCount() {
        return PlayingCount;
    }

    public void setPlayingCount(int playingCount) {
        PlayingCount = playingCount;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    /**
     * Non-null on a new object, since the field starts as canOperate, but setOperateType accepts
     * any value, null included.
     */
    public MediaOperateType getOperateType() {
        return operateType;
    }

    public void setOperateType(MediaOperateType operateType) {
        this.operateType = operateType;
    }

    public String getCoverUrlWithHttp() {
        return CoverUrlWithHttp;
    }

    public void setCoverUrlWithHttp(String coverUrlWithHttp) {
        CoverUrlWithHttp = coverUrlWithHttp;
    }

    /**
     * The study fields are strings, so callers must parse any numbers they hold.
     */
    private String StudySec; //学习时长

    private String EstimateSec; //预计时长

    private String StudySchedule; //学习进度

    public String getStudySec() {
        return StudySec;
    }

    public void setStudySec(String studySec) {
        StudySec = studySec;
    }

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
