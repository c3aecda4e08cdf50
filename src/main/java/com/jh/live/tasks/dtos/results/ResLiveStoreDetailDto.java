/*
 * Holds the details of one store: location, contact and address text, grades, description,
 * business hours, four image lists, live stream entries, a nested comment summary, report info and
 * share data. Most members are plain accessors. The exception is getShareContent(Context), which
 * picks the share text in this order: a fixed message when ComponetUtils.isIntegratComponet() is
 * true, otherwise shareContent, otherwise storeName. It needs an Android Context because the app
 * name is looked up through AppUtils at call time. Counters such as praiseNum and watchNum are
 * strings here, unlike the int counters in ResLiveDetailDto.
 */
package com.jh.live.tasks.dtos.results;

import android.content.Context;
import android.text.TextUtils;

import com.jh.live.tasks.dtos.BaseDto;
import com.jh.live.utils.AppUtils;
import com.jh.live.utils.ComponetUtils;

import java.util.List;

public class ResLiveStoreDetailDto extends BaseDto {

    /**
     * OPEN is 1 and COLSE is -1; both are class-level values reachable without an instance, and
     * storeStatus is an int that can be compared with them.
     */
    public static int OPEN = 1;
    public static int COLSE = -1;
    private boolean IsSuccess;
    private String Message;
    private List<ResStoreDetailLiveInfoDto> liveInfos;
    private String storeId;
    /**
     * praiseNum and watchNum are strings, so callers must parse them before any arithmetic.
     */
    private String praiseNum;
    private String watchNum;
    private String distance;
    /**
     * Latitude and longitude are kept as strings, and null or blank text passes through unchanged,
     * so callers must parse and check them.
     */
    private String ordinateLat;
    private String ordinateLon;
    /**
     * This is the raw share text; it is read only through getShareContent(Context), which may
     * return something else in its place.
     */
    private String shareContent;
    private String shareShortUrl;
    private String provinceName;
    private String cityName;
    private String storeAddress;
    private String storeName;
    private String storeTel;
    private String govGrade;
    private String govGradeImage;
    private String storeDes;
    private String evelyn720Url;
    /**
     * The four image lists stay null until set; nothing creates empty lists.
     */
    private List<ResLiveDetailImageInfoDto> permit;
    private List<ResLiveDetailImageInfoDto> healthCert;
    private List<ResLiveDetailImageInfoDto> supplier;
    private List<ResLiveDetailImageInfoDto> specialDishes;
    private String businessHours;
    private String commentUrl;
    /**
     * storeStatus reads 0 when never set, which equals neither OPEN nor COLSE.
     */
    private int storeStatus;
    private String reportInfo;
    private String reportTel;
    /**
     * This nests a full ResLiveDetailCommentDto, so the store result carries its own IsSuccess and
     * the comment block carries a separate one.
     */
    private ResLiveDetailCommentDto comment;
    /**
     * isShareLive is a string flag, not a boolean.
     */
    private String isShareLive;
    private String liveOfflineImage;

    /**
     * IsSuccess is primitive, so it reads false until setIsSuccess is called.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<ResStoreDetailLiveInfoDto> getLiveInfos() {
        return liveInfos;
    }

    public void setLiveInfos(List<ResStoreDetailLiveInfoDto> liveInfos) {
        this.liveInfos = liveInfos;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOrdinateLat() {
        return ordinateLat;
    }

    public void setOrdinateLat(String ordinateLat) {
        this.ordinateLat = ordinateLat;
    }

    public String getIsShareLive() {
        return isShareLive;
    }

    public void setIsShareLive(String isShareLive) {
        this.isShareLive = isShareLive;
    }

    public String getOrdinateLon() {
        return ordinateLon;
    }

    public void setOrdinateLon(String ordinateLon) {
        this.ordinateLon = ordinateLon;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public String getGovGrade() {
        return govGrade;
    }

    public void setGovGrade(String govGrade) {
        this.govGrade = govGrade;
    }

    public String getGovGradeImage() {
        return govGradeImage;
    }

    public void setGovGradeImage(String govGradeImage) {
        this.govGradeImage = govGradeImage;
    }

    /**
     * There is no plain getShareContent(); only this Context overload exists, and the Context
     * reaches AppUtils.getAppName only on the integrated branch.
     */
    public String getShareContent(Context context)
    {
        //如果是集成组件，直接显示集成分享内容
        //分享内容
        if(ComponetUtils.isIntegratComponet())
        {
            // The text is built from a fixed prefix, the app name from
            // AppUtils.getAppName(context), and a fixed suffix, so the result depends on the
            // running app, not on this store.
            return "快来！一起看" + AppUtils.getAppName(context) + "后厨直播，得积分换现金！";
        }

        // TextUtils.isEmpty is true for both null and "", so either falls back to storeName; a
        // string of only spaces is not empty and is returned as it is.
        if (TextUtils.isEmpty(shareContent))
        {
            // storeName may itself be null, so the method can return null: for example,
            // shareContent null with storeName "A" gives "A", while shareContent null with
            // storeName null gives null.
            return storeName;
        }
        // This line is reached only when the integrated check is false and shareContent has at
        // least one character.
        return shareContent;
    }

    /**
     * The setter stores the raw value; the fallback logic runs only when the value is read through
     * getShareContent(Context).
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareShortUrl() {
        return shareShortUrl;
    }

    public void setShareShortUrl(String shareShortUrl) {
        this.shareShortUrl = shareShortUrl;
    }

    public List<ResLiveDetailImageInfoDto> getPermit() {
        return permit;
    }

    public void setPermit(List<ResLiveDetailImageInfoDto> permit) {
        this.permit = permit;
    }

    public List<ResLiveDetailImageInfoDto> getHealthCert() {
        return healthCert;
    }

    public void setHealthCert(List<ResLiveDetailImageInfoDto> healthCert) {
        this.healthCert = healthCert;
    }

    public List<ResLiveDetailImageInfoDto> getSupplier() {
        return supplier;
    }

    public void setSupplier(List<ResLiveDetailImageInfoDto> supplier) {
        this.supplier = supplier;
    }

    public List<ResLiveDetailImageInfoDto> getSpecialDishes() {
        return specialDishes;
    }

    public void setSpecialDishes(
            List<ResLiveDetailImageInfoDto> specialDishes) {
        this.specialDishes = specialDishes;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getStoreDes() {
        return storeDes;
    }

    public void setStoreDes(String storeDes) {
        this.storeDes = storeDes;
    }

    public String getEvelyn720Url() {
        return evelyn720Url;
    }

    public void setEvelyn720Url(String evelyn720Url) {
        this.evelyn720Url = evelyn720Url;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public String getReportTel() {
        return reportTel;
    }

    public void setReportTel(String reportTel) {
        this.reportTel = reportTel;
    }

    public ResLiveDetailCommentDto getComment() {
        return comment;
    }

    public void setComment(ResLiveDetailCommentDto comment) {
        this.comment = comment;
    }

    public String getLiveOfflineImage() {
        return liveOfflineImage;
    }

    public void setLiveOfflineImage(String liveOfflineImage) {
        this.liveOfflineImage = liveOfflineImage;
    }
}
