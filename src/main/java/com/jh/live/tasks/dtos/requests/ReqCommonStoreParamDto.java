package com.jh.live.tasks.dtos.requests;

public class ReqCommonStoreParamDto {
    private CommonParamBean commonParam;

    public void setCommonParam(CommonParamBean value) {
        commonParam = value;
    }

    public static class CommonParamBean {
        private String storeId;
        private String appId;
        private String orgId;
        private String userId;
        private String clientType;

        public void setStoreId(String value) {
            storeId = value;
        }

        public void setAppId(String value) {
            appId = value;
        }

        public void setOrgId(String value) {
            orgId = value;
        }

        public void setUserId(String value) {
            userId = value;
        }

        public void setClientType(String value) {
            clientType = value;
        }
    }
}
