package com.jh.intelligentcommunicate.dto.request;

import com.jh.intelligentcommunicate.dto.result.ChooseConditionRes;

import java.util.List;

/**
 * 按所选条件获取门店请求，参数包在 requestDto 中
 */
public class ChooseStoreReq {
    private requestDto requestDto;

    public ChooseStoreReq(requestDto requestDto) {
        this.requestDto = requestDto;
    }

    public static class requestDto {
        private List<ChooseConditionRes.BookBlockList> list;
        private String appId;
        private String areaCode;
        private String userId;

        public void setList(List<ChooseConditionRes.BookBlockList> list) {
            this.list = list;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
