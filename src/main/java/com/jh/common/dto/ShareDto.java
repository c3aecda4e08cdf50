/*
 * A serializable bean that carries the data for one share action: the target page, title, text,
 * image, message, source app, target app and an integer-keyed content map. Three overloaded
 * constructors fill different subsets of fields, and getters and setters expose every field. A
 * fourth constructor takes no arguments and leaves every field at its default. Fields that no
 * constructor touches (shortUrl, hasShareSuccess, appId, shareKey) can only be filled through
 * their setters after construction.
 */
package com.jh.common.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * Java serialization of an instance also writes the map held in shareContentMap, so the concrete
 * map passed in must itself be serializable for writing to succeed.
 */
public class ShareDto implements Serializable {
    private String shareWebPageUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareMessage;
    private String fromAppName;
    private String shortUrl;
    /**
     * Defaults to false; only setHasShareSuccess changes it, since no constructor assigns it.
     */
    private boolean hasShareSuccess;
    private String appId;
    /**
     * Defaults to 0 because no constructor sets it; only setShareKey assigns a value.
     */
    private int shareKey;
    /**
     * Exposed under a different name: the constructors take it as shareToAppName, and the
     * accessors are getShareToAppName and setShareToAppName.
     */
    private String shareToAppPackageName;
    /**
     * The constructors and setter store the caller's map reference, so later changes to that map
     * are visible through getShareContentMap.
     */
    private Map<Integer, String> shareContentMap;
    private String originId;
    private String path;
    private String shareUid;
    private String shareUserId;
    /**
     * Only the ten-argument constructor or setShareType assigns this, so objects built with the
     * other constructors report 0.
     */
    private int shareType;
    private String shareLocPicUrl;

    /**
     * Leaves every reference field null, the ints at 0 and the boolean false, so callers fill it
     * through setters.
     */
    public ShareDto() {
    }

    /**
     * Sets the eight common fields; shareLocPicUrl, shareType and the mini-program style fields
     * (originId, path, shareUid, shareUserId) stay at their defaults.
     */
    public ShareDto(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl, String shareToAppName, String shareMessage, String fromAppName, Map<Integer, String> shareContentMap) {
        this.shareWebPageUrl = shareWebPageUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.shareMessage = shareMessage;
        this.fromAppName = fromAppName;
        this.shareToAppPackageName = shareToAppName;
        this.shareContentMap = shareContentMap;
    }

    /**
     * Same as the eight-argument form plus shareLocPicUrl and shareType; originId, path, shareUid
     * and shareUserId remain null.
     */
    public ShareDto(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl, String shareToAppName, String shareMessage, String fromAppName, Map<Integer, String> shareContentMap, String shareLocPicUrl, int shareType) {
        this.shareWebPageUrl = shareWebPageUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.shareMessage = shareMessage;
        this.fromAppName = fromAppName;
        this.shareLocPicUrl = shareLocPicUrl;
        this.shareType = shareType;
        this.shareToAppPackageName = shareToAppName;
        this.shareContentMap = shareContentMap;
    }

    /**
     * Same as the eight-argument form plus originId, path, shareUid and shareUserId; shareType
     * stays 0 and shareLocPicUrl stays null here.
     */
    public ShareDto(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl, String shareToAppName, String shareMessage, String fromAppName, Map<Integer, String> shareContentMap, String originId, String path, String shareUid, String shareUserId) {
        this.shareWebPageUrl = shareWebPageUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.shareMessage = shareMessage;
        this.fromAppName = fromAppName;
        this.shareToAppPackageName = shareToAppName;
        this.shareContentMap = shareContentMap;
        this.originId = originId;
        this.path = path;
        this.shareUid = shareUid;
        this.shareUserId = shareUserId;
    }

    public String getShareWebPageUrl() {
        return shareWebPageUrl;
    }

    public void setShareWebPageUrl(String shareWebPageUrl) {
        this.shareWebPageUrl = shareWebPageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getFromAppName() {
        return fromAppName;
    }

    public void setFromAppName(String fromAppName) {
        this.fromAppName = fromAppName;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public boolean isHasShareSuccess() {
        return hasShareSuccess;
    }

    public void setHasShareSuccess(boolean hasShareSuccess) {
        this.hasShareSuccess = hasShareSuccess;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getShareKey() {
        return shareKey;
    }

    public void setShareKey(int shareKey) {
        this.shareKey = shareKey;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Returns the shareToAppPackageName field; the accessor name does not match the field name.
     */
    public String getShareToAppName() {
        return shareToAppPackageName;
    }

    public void setShareToAppName(String shareToAppName) {
        this.shareToAppPackageName = shareToAppName;
    }

    public Map<Integer, String> getShareContentMap() {
        return shareContentMap;
    }

    public void setShareContentMap(Map<Integer, String> shareContentMap) {
        this.shareContentMap = shareContentMap;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public String getShareLocPicUrl() {
        return shareLocPicUrl;
    }

    public void setShareLocPicUrl(String shareLocPicUrl) {
        this.shareLocPicUrl = shareLocPicUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
