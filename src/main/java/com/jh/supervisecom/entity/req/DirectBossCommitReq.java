package com.jh.supervisecom.entity.req;

import java.util.List;

/**
 * Request wrapper for a message to the boss; the body is an object holding requestDto.
 */
public class DirectBossCommitReq {

    private RequestDto requestDto;

    public void setRequestDto(RequestDto requestDto) {
        this.requestDto = requestDto;
    }

    public RequestDto getRequestDto() {
        return requestDto;
    }

    public static class RequestDto {
        private String account;
        private String accountImg;
        private String accountName;
        private String appId;
        private String storeAppId;
        private String storeId;
        private String shopAppId;
        private String userId;
        private String content;
        private String lat;
        private String lng;
        private String posImg;
        private Integer integralType;
        private List<LabelList> labelList;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccountImg() {
            return accountImg;
        }

        public void setAccountImg(String accountImg) {
            this.accountImg = accountImg;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getStoreAppId() {
            return storeAppId;
        }

        public void setStoreAppId(String storeAppId) {
            this.storeAppId = storeAppId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getShopAppId() {
            return shopAppId;
        }

        public void setShopAppId(String shopAppId) {
            this.shopAppId = shopAppId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getPosImg() {
            return posImg;
        }

        public void setPosImg(String posImg) {
            this.posImg = posImg;
        }

        public Integer getIntegralType() {
            return integralType;
        }

        public void setIntegralType(Integer integralType) {
            this.integralType = integralType;
        }

        public List<LabelList> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelList> labelList) {
            this.labelList = labelList;
        }
    }

    /**
     * A chosen label and the dimension it belongs to.
     */
    public static class LabelList {
        private String labelId;
        private String dimenId;

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getDimenId() {
            return dimenId;
        }

        public void setDimenId(String dimenId) {
            this.dimenId = dimenId;
        }
    }
}
