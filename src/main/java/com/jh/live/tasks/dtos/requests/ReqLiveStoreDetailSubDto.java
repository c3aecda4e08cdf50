/*
 * Nests its parameters one level down: the outer class, a BaseDto, holds a single ConfigPara, and
 * ConfigPara carries app, store, shop-app and store-app identifiers, a store name and an integer
 * store state. Callers fill a ConfigPara and attach it with setConfigPara; the outer object keeps
 * a reference to that same instance, so later changes to it show through.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveStoreDetailSubDto extends BaseDto {
    private ConfigPara configPara;

    public void setConfigPara(ConfigPara configPara) {
        this.configPara = configPara;
    }

    public ConfigPara getConfigPara() {
        return configPara;
    }

    /**
     * Static nested class, so it is built without an outer instance; it does not extend BaseDto
     * itself.
     */
    public static class ConfigPara {
        private String appId;
        private String storeId;
        private String shopAppId;
        private String storeAppId;
        private String storeName;
        /**
         * Primitive int, so it reads 0 when never set and accepts any int unchecked.
         */
        private int storeState;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreAppId() {
            return storeAppId;
        }

        public void setStoreAppId(String storeAppId) {
            this.storeAppId = storeAppId;
        }

        public int getStoreState() {
            return storeState;
        }

        public void setStoreState(int storeState) {
            this.storeState = storeState;
        }

        public String getAppId() {
            return appId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setShopAppId(String shopAppId) {
            this.shopAppId = shopAppId;
        }

        public String getShopAppId() {
            return shopAppId;
        }

    }
}
