package com.jh.business.model;

/**
 * Request body of the export configuration query: the app and store whose export forms are asked
 * for, under commonParam.
 */
public class ReqPatrolStoreExportConfigFiles {

    private CommonParamBean commonParam;

    public CommonParamBean getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(CommonParamBean commonParam) {
        this.commonParam = commonParam;
    }

    public static class CommonParamBean {
        private String AppId;
        private String StoreId;

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }
    }
}
