package com.jh.intelligentcommunicate.message;

import java.util.List;

/**
 * 推送的沟通消息（JSON），也是本地 CommunicateMsg 表的一行；mesTime 是收到消息的时间
 */
public class MessageDTO {
    private String releaseId;
    private String userId;
    private String tip;
    private String title;
    private String nickName;
    private String userImg;
    private String subDate;
    private String content;
    private String mesTime;
    private String roleName;
    private String isBtn;
    private String totalCount;
    private String btnState;
    private List<AttachList> attachList;
    private List<AddressInfo> addressInfo;
    private List<String> linkUrlInfo;

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getSubDate() {
        return subDate;
    }

    public void setSubDate(String subDate) {
        this.subDate = subDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMesTime() {
        return mesTime;
    }

    public void setMesTime(String mesTime) {
        this.mesTime = mesTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getIsBtn() {
        return isBtn;
    }

    public void setIsBtn(String isBtn) {
        this.isBtn = isBtn;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getBtnState() {
        return btnState;
    }

    public void setBtnState(String btnState) {
        this.btnState = btnState;
    }

    public List<AttachList> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachList> attachList) {
        this.attachList = attachList;
    }

    public List<AddressInfo> getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(List<AddressInfo> addressInfo) {
        this.addressInfo = addressInfo;
    }

    public List<String> getLinkUrlInfo() {
        return linkUrlInfo;
    }

    public void setLinkUrlInfo(List<String> linkUrlInfo) {
        this.linkUrlInfo = linkUrlInfo;
    }

    /**
     * 消息的附件，字段同 entity.AttachList
     */
    public static class AttachList extends com.jh.intelligentcommunicate.entity.AttachList {
    }

    /**
     * 消息中的地址：地址、经纬度和地图截图地址
     */
    public static class AddressInfo {
        private String address;
        private String addressUrl;
        private double longitude;
        private double latitude;

        public String getAddress() {
            return address;
        }

        public String getAddressUrl() {
            return addressUrl;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
