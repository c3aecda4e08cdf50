/*
 * Wraps a single nested RequestDto that carries an appId string and an integer refCache; both
 * objects are plain holders with no logic, and requestDto stays null until set.
 */
package com.jh.storeslivecomponent.dto;

public class GetMapFilterReqDto {

    private RequestDto requestDto;

    public void setRequestDto(RequestDto requestDto) {
        this.requestDto = requestDto;
    }
    public RequestDto getRequestDto() {
        return requestDto;
    }


    public static class RequestDto
    {
        private String appId;
        /**
         * Primitive int, so it reads 0 whenever no value has been set.
         */
        private int refCache;
        public void setAppId(String appId) {
            this.appId = appId;
        }
        public String getAppId() {
            return appId;
        }

        public int getRefCache() {
            return refCache;
        }

        public void setRefCache(int refCache) {
            this.refCache = refCache;
        }
    }

}
