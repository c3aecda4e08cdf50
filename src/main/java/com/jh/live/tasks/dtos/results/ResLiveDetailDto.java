/*
 * Holds the details of one live stream: its id and name, cover picture, playback and auth flags,
 * counters, share data, and several lists such as barrage entries, extension info, keys and
 * related lives. The liveKeys list uses ResLiveKeysDto from com.jh.liveinterface.dto by its full
 * name instead of an import. The class has no logic, and every getter returns the stored reference
 * or value as it is.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResLiveDetailDto extends BaseDto{

    /**
     * The list fields stay null until assigned; no empty list is created.
     */
    private List<ResBarrageInfosDto> barrageInfos;
    private String defPicUrl;
    private List<ResExtInfosDto> extInfos;
    private String liveId;
    /**
     * The type is written fully qualified, so its package shows at each use;
     * ResLiveSourcesSubDto.liveKeys uses the same type.
     */
    private List<com.jh.liveinterface.dto.ResLiveKeysDto> liveKeys;
    private String liveName;
    /**
     * praiseNum, watchNum and liveType are ints and read as 0 when never set, whereas maxP2Pnum
     * below is stored as a string.
     */
    private int praiseNum;
    private List<ResRelevantItemDto> relateLives;
    private String shareShortUrl;
    private String showType;
    /**
     * supportBarrage, supportPlayBack and NeedAuth are primitive booleans, so each reads false
     * when the value was never set.
     */
    private boolean supportBarrage;
    private boolean supportPlayBack;
    private int watchNum;
    private int liveType;
    //流地址
    private String liveUrl;
   //最大的点对点数值
    private String maxP2Pnum;
    private String playType;
    private boolean NeedAuth;
    //分享内容
    private String shareContent;

    public List<ResBarrageInfosDto> getBarrageInfos() {
        return barrageInfos;
    }

    public void setBarrageInfos(List<ResBarrageInfosDto> barrageInfos) {
        this.barrageInfos = barrageInfos;
    }

    public String getDefPicUrl() {
        return defPicUrl;
    }

    public void setDefPicUrl(String defPicUrl) {
        this.defPicUrl = defPicUrl;
    }

    public List<ResExtInfosDto> getExtInfos() {
        return extInfos;
    }

    public void setExtInfos(List<ResExtInfosDto> extInfos) {
        this.extInfos = extInfos;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public List<com.jh.liveinterface.dto.ResLiveKeysDto> getLiveKeys() {
        return liveKeys;
    }

    public void setLiveKeys(List<com.jh.liveinterface.dto.ResLiveKeysDto> liveKeys) {
        this.liveKeys = liveKeys;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public List<ResRelevantItemDto> getRelateLives() {
        return relateLives;
    }

    public void setRelateLives(List<ResRelevantItemDto> relateLives) {
        this.relateLives = relateLives;
    }

    public String getShareShortUrl() {
        return shareShortUrl;
    }

    public void setShareShortUrl(String shareShortUrl) {
        this.shareShortUrl = shareShortUrl;
    }

    /**
     * Unlike ResLiveStoreDetailDto, this getter takes no Context and returns shareContent as
     * stored, with no fallback.
     */
    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public boolean isSupportPlayBack() {
        return supportPlayBack;
    }

    public void setSupportPlayBack(boolean supportPlayBack) {
        this.supportPlayBack = supportPlayBack;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getMaxP2Pnum() {
        return maxP2Pnum;
    }

    public void setMaxP2Pnum(String maxP2Pnum) {
        this.maxP2Pnum = maxP2Pnum;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    /**
     * isNeedAuth/setNeedAuth map to the field spelled NeedAuth with a capital N.
     */
    public boolean isNeedAuth() {
        return NeedAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        NeedAuth = needAuth;
    }
}
