/*
 * Wraps a single nested RequestDto of five string identifiers. The outer object only holds a
 * reference to it, so callers build and fill a RequestDto and then hand it to setRequestDto; later
 * changes to that object show through.
 */
package com.jh.live.tasks.dtos.requests;

public class ReqLiveStoreToBossAreaDto {
    private RequestDto requestDto;
    public void setRequestDto(RequestDto requestDto) {
        this.requestDto = requestDto;
    }
    public RequestDto getRequestDto() {
        return requestDto;
    }
    /**
     * Static nested class, so it is created without an outer ReqLiveStoreToBossAreaDto instance;
     * all five fields start null and accept any value.
     */
    public static class RequestDto {
        private String appId;
        private String orgId;
        private String shopAppId;
        private String storeAppId;
        private String storeId;

        public void setStoreAppId(String storeAppId) {
            this.storeAppId = storeAppId;
        }

        public String getStoreAppId() {
            return storeAppId;
        }
        public void setAppId(String appId) {
            this.appId = appId;
        }
        public String getAppId() {
            return appId;
        }
        public void setShopAppId(String shopAppId) {
            this.shopAppId = shopAppId;
        }
        public String getShopAppId() {
            return shopAppId;
        }
        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
        public String getStoreId() {
            return storeId;
        }
        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }
        public String getOrgId() {
            return orgId;
        }
    }
}
