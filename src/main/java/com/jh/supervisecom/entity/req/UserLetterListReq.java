package com.jh.supervisecom.entity.req;

/**
 * Request wrapper for one page of a store's user letters; the body is an object holding
 * requestDto.
 */
public class UserLetterListReq {

    private RequestDto requestDto;

    public void setRequestDto(RequestDto requestDto) {
        this.requestDto = requestDto;
    }

    public RequestDto getRequestDto() {
        return requestDto;
    }

    public static class RequestDto {
        private String appId;
        private String userId;
        private String storeAppId;
        private String storeId;
        private String shopAppId;
        private String pageIndex;
        private String pageSize;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }
}
