/*
 * Serializable response describing one store: a success flag and message, location, contact and
 * sharing text, counters, opening status and the list of live streams. Every instance field is
 * reached only through a getter and setter pair, and most values, coordinates and counts included,
 * are held as strings exactly as set. No method validates or converts anything, so a null value
 * means it was never filled in.
 */
package com.jh.patrol.storelive.dto;

import java.io.Serializable;
import java.util.List;

public class ResLiveStoreDetailDto implements Serializable{

	//公共属性 start///////////////////////////////////////////////////////////////////////////
	public static  int OPEN = 1 ;
	/**
	 * OPEN (1) and COLSE (-1) mirror the two storeStatus values, so getStoreStatus() can be
	 * compared against them instead of literals.
	 */
	public static  int COLSE = -1 ;
	/**
	 * The capitalized name yields the accessors isIsSuccess() and setIsSuccess(); under JavaBeans
	 * naming the property reads as "isSuccess".
	 */
	private boolean IsSuccess;
	private String Message;
	private String businessHours;
	private String cityName;
	private String commentUrl;
	private String distance;
	private String evelyn720Url;
	private String govGrade;
	private String govGradeImage;
	/**
	 * Stays null until setLiveInfos is called; the setter stores the given list reference, so
	 * later changes to that list show through here.
	 */
	private List<ResStoreDetailLiveInfoDto> liveInfos;
	/**
	 * Latitude and longitude are kept as strings exactly as set; nothing here parses or
	 * range-checks them.
	 */
	private String ordinateLat;
	private String ordinateLon;
	/**
	 * praiseNum and watchNum are counts stored as text, so any arithmetic needs the caller to
	 * parse them first.
	 */
	private String praiseNum;
	private String provinceName;
	private String reportInfo;
	private String reportTel;
	private String shareContent;
	private String shareShortUrl;
	private String storeAddress;
	private String storeDes;
	private String storeId;
	private String storeName;
	private String storeTel;
	private String watchNum;
	/**
	 * Kept apart from the per-stream images inside liveInfos and stored as given.
	 */
	private String liveOfflineImage;
    /**
     * Defaults to 0 when never set, which matches neither OPEN (1) nor COLSE (-1), so a freshly
     * built object reports neither open nor closed.
     */
    private int storeStatus; //门店开业状态  1为正在营业   -1   为未营业

	//公共属性 end///////////////////////////////////////////////////////////////////////////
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
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public String getShareShortUrl() {
		return shareShortUrl;
	}
	public void setShareShortUrl(String shareShortUrl) {
		this.shareShortUrl = shareShortUrl;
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
	/**
	 * Returns the raw status; a response with storeStatus 1 equals OPEN, while -1 equals COLSE.
	 */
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
	public String getLiveOfflineImage() {
		return liveOfflineImage;
	}
	public void setLiveOfflineImage(String liveOfflineImage) {
		this.liveOfflineImage = liveOfflineImage;
	}
}
