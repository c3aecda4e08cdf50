package com.jh.live.ad.network.requests;

/**
 * Asks the server to start the streams of a store's cameras.
 */
public class RequestStartCameraStream {
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean {
        private String StoreId;

        public ParamBean(String storeId) {
            StoreId = storeId;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }
    }
}
