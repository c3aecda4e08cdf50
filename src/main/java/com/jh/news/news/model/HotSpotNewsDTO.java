package com.jh.news.news.model;

import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

public class HotSpotNewsDTO {
    private String NewsId;
    private String NewsTitle;
    private String NewsUrl;
    private String ADId;
    private String AuthorityGroup;
    private String Content;
    private String ContributorId;
    private String DetailUrl;
    private String Gold;
    private String HotSpotPhoto;
    private String ImageUrl;
    private boolean IsPublicAd;
    private String Status;
    private int PublishMethod;
    private String ShareUrl;
    private String URL;
    private String NewsImageUrl;
    private AdvertiseResponseDTO AdvertiseDTO;

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        NewsUrl = newsUrl;
    }

    public String getADId() {
        return ADId;
    }

    public void setADId(String aDId) {
        ADId = aDId;
    }

    public String getAuthorityGroup() {
        return AuthorityGroup;
    }

    public void setAuthorityGroup(String authorityGroup) {
        AuthorityGroup = authorityGroup;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getContributorId() {
        return ContributorId;
    }

    public void setContributorId(String contributorId) {
        ContributorId = contributorId;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    public String getGold() {
        return Gold;
    }

    public void setGold(String gold) {
        Gold = gold;
    }

    public String getHotSpotPhoto() {
        return HotSpotPhoto;
    }

    public void setHotSpotPhoto(String hotSpotPhoto) {
        HotSpotPhoto = hotSpotPhoto;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public boolean isIsPublicAd() {
        return IsPublicAd;
    }

    public String getStatus() {
        return Status;
    }

    public int getPublishMethod() {
        return PublishMethod;
    }

    public void setPublishMethod(int publishMethod) {
        PublishMethod = publishMethod;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String uRL) {
        URL = uRL;
    }

    public String getNewsImageUrl() {
        return NewsImageUrl;
    }

    public AdvertiseResponseDTO getAdvertiseDTO() {
        return AdvertiseDTO;
    }
}
