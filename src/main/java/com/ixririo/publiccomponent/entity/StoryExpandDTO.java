/*
 * Extends StoryDTO with the current user's praise and collection flags, engagement counters, a
 * gold total, the story name's pinyin and reading counters. It is Serializable through both its
 * own declaration and StoryDTO's. Every accessor reads or writes one field directly, so ints start
 * at zero and flags at false until set, and no counter is ever incremented here.
 */
package com.ixririo.publiccomponent.entity;

import java.io.Serializable;

/**
 * 扩展StoryDTO 部分属性
 */
public class StoryExpandDTO extends StoryDTO implements Serializable {

    /**
     * Separate from StoryDTO's CoverUrl and PictureUrlList, so setting one of them leaves the
     * others unchanged.
     */
    private String PicTrueUrl;
    /**
     * 是否点赞
     */
    private boolean HasPraised;
    /**
     * 是否收藏
     */
    private boolean HasCollected;
    /**
     * 点赞数
     */
    private int PraiseCount;
    /**
     * 举报数量
     */
    private int ReportCount;
    /**
     * 评论次数
     */
    private int CommentCount;
    /**
     * 收藏次数
     */
    private int CollectCount;
    /**
     * 下载次数
     */
    private int DownloadCount;
    /**
     * 分享次数
     */
    private int ShareCount;
    /**
     * 完整播放次数
     */
    private int PlayCount;
    /**
     * 播放次数（含完成）
     */
    private int PlayingCount;
    /**
     * 打赏被打赏的次数
     */
    private int GiftCount;
    /**
     *打赏 被打赏的光币
     */
    private int Gold;
    /**
     * 绘本名字的拼音
     */
    private String StoryNamePy;

    /**
     * ReadCount is an int while EstimateSec in StoryDTO is a string, so checking completion means
     * parsing first: EstimateSec "300" becomes 300, and a ReadCount of 300 then matches it.
     */
    private int ReadCount; //实际学习时长,单位秒，阅读完成时，值等于 EstimateSec
    private int ReadingCount;

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public int getReadingCount() {
        return ReadingCount;
    }

    public void setReadingCount(int readingCount) {
        ReadingCount = readingCount;
    }

    public String getPicTrueUrl() {
        return PicTrueUrl;
    }

    public void setPicTrueUrl(String picTrueUrl) {
        PicTrueUrl = picTrueUrl;
    }

    /**
     * Named isHasPraised, which JavaBeans introspection reports as the property hasPraised, and
     * isHasCollected follows the same pattern.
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

    /**
     * Per the field notes PlayingCount includes complete plays and PlayCount counts only those,
     * e.g. 10 started with 4 finished gives PlayingCount 10 and PlayCount 4, and the setters keep
     * no link between them.
     */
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

    public int getGiftCount() {
        return GiftCount;
    }

    public void setGiftCount(int giftCount) {
        GiftCount = giftCount;
    }

    /**
     * Gold is an int here, separate from the long CostGold that SRStoryResponseDTO adds.
     */
    public int getGold() {
        return Gold;
    }

    public void setGold(int gold) {
        Gold = gold;
    }

    public String getStoryNamePy() {
        return StoryNamePy;
    }

    public void setStoryNamePy(String storyNamePy) {
        StoryNamePy = storyNamePy;
    }
}
