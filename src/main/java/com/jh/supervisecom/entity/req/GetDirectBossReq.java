/*
 * Wraps request parameters in one nested RequestDto: callers fill a RequestDto with store, app,
 * shop-app and user ids, then attach it with setRequestDto. The wrapper only holds that reference,
 * so getRequestDto returns null until one is set.
 */
package com.jh.supervisecom.entity.req;

public class GetDirectBossReq {

    private RequestDto requestDto;

    public void setRequestDto(RequestDto requestDto) {
        this.requestDto = requestDto;
    }

    public RequestDto getRequestDto() {
        return requestDto;
    }

    /**
     * Static nested, so it can be built without an enclosing GetDirectBossReq; every id is a
     * String and starts as null.
     */
    public static class RequestDto {

        private String storeAppId;
        private String storeId;
        private String appId;
        private String shopAppId;
        private String userId;

        public void setStoreAppId(String storeAppId) {
            this.storeAppId = storeAppId;
        }

        public String getStoreAppId() {
            return storeAppId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreId() {
            return storeId;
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

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
