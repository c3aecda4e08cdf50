package com.jh.news.turnview.dto;

import java.io.Serializable;

/**
 * 轮播热点新闻，交给轮播组件显示
 */
public class TurnViewsBizDTO implements Serializable {
	private String ADId;
	private String AuthorityGroup;
	private String Content;
	private String ContributorId;
	private String DetailUrl;
	private String Gold;
	private String HotSpotPhoto;
	private String ImageUrl;
	private boolean IsPublicAd;
	private String NewsId;
	private String NewsState;
	private String NewsTitle;
	private String NewsUrl;
	private int PublishMethod;
	private String ShareUrl;
	private String URL;

	public String getADId() {
		return ADId;
	}

	public void setADId(String aDId) {
		this.ADId = aDId;
	}

	public String getAuthorityGroup() {
		return AuthorityGroup;
	}

	public void setAuthorityGroup(String authorityGroup) {
		this.AuthorityGroup = authorityGroup;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public String getContributorId() {
		return ContributorId;
	}

	public void setContributorId(String contributorId) {
		this.ContributorId = contributorId;
	}

	public String getDetailUrl() {
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.DetailUrl = detailUrl;
	}

	public String getGold() {
		return Gold;
	}

	public void setGold(String gold) {
		this.Gold = gold;
	}

	public String getHotSpotPhoto() {
		return HotSpotPhoto;
	}

	public void setHotSpotPhoto(String hotSpotPhoto) {
		this.HotSpotPhoto = hotSpotPhoto;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.ImageUrl = imageUrl;
	}

	public boolean isIsPublicAd() {
		return IsPublicAd;
	}

	public void setIsPublicAd(boolean isPublicAd) {
		this.IsPublicAd = isPublicAd;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		this.NewsId = newsId;
	}

	public String getNewsState() {
		return NewsState;
	}

	public void setNewsState(String newsState) {
		this.NewsState = newsState;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.NewsTitle = newsTitle;
	}

	public String getNewsUrl() {
		return NewsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		this.NewsUrl = newsUrl;
	}

	public int getPublishMethod() {
		return PublishMethod;
	}

	public void setPublishMethod(int publishMethod) {
		this.PublishMethod = publishMethod;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.ShareUrl = shareUrl;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		this.URL = uRL;
	}
}
