/*
 * Describes one entry of a live source list: SubTime, counters, store id, name and picture, cover
 * picture, distance text, online state, live keys and an app id. sCategoryId is also present on
 * the enclosing ResLiveSourcesDto, and the two are set independently. All members are plain fields
 * with accessors.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResLiveSourcesSubDto extends BaseDto{

    /**
     * SubTime is the only field whose name starts with a capital letter; its accessors are
     * getSubTime/setSubTime.
     */
    private String SubTime;
    private int commentNumber;
    private String defPicUrl;
    /**
     * distance is kept as text, so any unit or formatting comes from whoever sets it.
     */
    private String distance;
    private int equipmentType;
    private String liveId;
    private String liveName;
    private String sCategoryId;
    /**
     * sortIndex, commentNumber, equipmentType and watchNum are ints that read as 0 when not set;
     * nothing in this class sorts by sortIndex.
     */
    private int sortIndex;
    private String storeId;
    private String storeName;
    private String storePicUrl;
    private int watchNum;
    /**
     * The accessors for isOnline are isOnline/setOnline, so the setter name drops the "is" prefix.
     */
    private boolean isOnline;
    /**
     * This is the same fully qualified ResLiveKeysDto list type used by ResLiveDetailDto.liveKeys.
     */
    private List<com.jh.liveinterface.dto.ResLiveKeysDto> liveKeys;
    /**
     * appId is stored as given and is not compared with any other field here.
     */
    private String appId;

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public List<com.jh.liveinterface.dto.ResLiveKeysDto> getLiveKeys() {
        return liveKeys;
    }

    public void setLiveKeys(List<com.jh.liveinterface.dto.ResLiveKeysDto> liveKeys) {
        this.liveKeys = liveKeys;
    }

    public String getSubTime() {
        return SubTime;
    }

    public void setSubTime(String subTime) {
        SubTime = subTime;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getDefPicUrl() {
        return defPicUrl;
    }

    public void setDefPicUrl(String defPicUrl) {
        this.defPicUrl = defPicUrl;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getsCategoryId() {
        return sCategoryId;
    }

    public void setsCategoryId(String sCategoryId) {
        this.sCategoryId = sCategoryId;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePicUrl() {
        return storePicUrl;
    }

    public void setStorePicUrl(String storePicUrl) {
        this.storePicUrl = storePicUrl;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
