package com.jh.intelligentcommunicate.dto.request;

import com.jh.intelligentcommunicate.entity.AttachList;

import java.util.List;

/**
 * 发布新通知请求（NewlyNoticeTask 把它包在 requestDto 中发送）
 */
public class SubmitNewlyNoticeReq {
    private String appId;
    private String orgId;
    private String appelName;
    private String userAccount;
    private String userId;
    private String userName;
    private String userImg;
    private String title;
    private String content;
    private String isAgain;
    private String cycleTime;
    private String cycleNum;
    private String isBack;
    private List<AttachList> attachList;
    private List<Entity> entity;
    private List<String> cycleContent;
    private List<String> linkUrlInfo;
    private List<AddressInfo> addressInfo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setAppelName(String appelName) {
        this.appelName = appelName;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsAgain(String isAgain) {
        this.isAgain = isAgain;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public void setCycleNum(String cycleNum) {
        this.cycleNum = cycleNum;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public void setAttachList(List<AttachList> attachList) {
        this.attachList = attachList;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }

    public void setCycleContent(List<String> cycleContent) {
        this.cycleContent = cycleContent;
    }

    public void setLinkUrlInfo(List<String> linkUrlInfo) {
        this.linkUrlInfo = linkUrlInfo;
    }

    public void setAddressInfo(List<AddressInfo> addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * 接收人：门店的一个联系人（linkType 1联系电话，2法人）
     */
    public static class Entity {
        private String storeId;
        private String companyName;
        private String companyNameType;
        private String linkName;
        private String linkTel;
        private String linkType;

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyNameType(String companyNameType) {
            this.companyNameType = companyNameType;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }
    }

    /**
     * 插入的地址：地址、经纬度和上传后的地图截图地址
     */
    public static class AddressInfo {
        private String address;
        private String longitude;
        private String latitude;
        private String addressUrl;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setAddressUrl(String addressUrl) {
            this.addressUrl = addressUrl;
        }
    }
}
