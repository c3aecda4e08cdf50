package com.jh.live.livegroup.model;

import java.util.List;

/**
 * 门店配送信息：为该门店配送的企业列表
 */
public class LiveStoreDistrModel {
    private String Code;
    private String Message;
    private boolean IsSuccess;
    private List<StoreDistrDetail> Data;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<StoreDistrDetail> getData() {
        return Data;
    }

    public static class StoreDistrDetail {
        private String CompanyName;
        private String StoreId;
        private String StoreName;
        private String StoreAppId;
        private String ShopAppId;
        private String Latitude;
        private String Longitude;
        private String StoreImg;
        private int EquipmentState;

        public String getCompanyName() {
            return CompanyName;
        }

        public String getStoreId() {
            return StoreId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getStoreAppId() {
            return StoreAppId;
        }

        public String getShopAppId() {
            return ShopAppId;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getStoreImg() {
            return StoreImg;
        }

        public int getEquipmentState() {
            return EquipmentState;
        }
    }
}
