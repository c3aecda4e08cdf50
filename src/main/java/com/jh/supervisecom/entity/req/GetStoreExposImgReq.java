/*
 * Wraps paging parameters in one nested RequestDto: callers fill in store id, store app id, app
 * id, page index and page size, then attach it with setRequestDto. The wrapper only stores that
 * reference, so getRequestDto returns null until one is set.
 */
package com.jh.supervisecom.entity.req;

public class GetStoreExposImgReq {

    private RequestDto requestDto;

    public void setRequestDto(RequestDto requestDto) {
        this.requestDto = requestDto;
    }

    public RequestDto getRequestDto() {
        return requestDto;
    }

    public static class RequestDto {

        private String storeId;
        /**
         * Paging values are Strings, so callers convert numbers themselves, for example
         * String.valueOf(2) gives "2".
         */
        private String pageIndex;
        private String pageSize;
        private String storeAppId;
        private String appId;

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

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageSize() {
            return pageSize;
        }
    }
}
