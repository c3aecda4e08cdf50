package com.jh.live.tasks.dtos.requests;

public class ReqAddPurchasDto {
    private PurchaseRecordsDTO purchaseRecordsDTO;

    public void setPurchaseRecordsDTO(PurchaseRecordsDTO value) {
        purchaseRecordsDTO = value;
    }

    public static class PurchaseRecordsDTO {
        private String storeId;
        private String appId;
        private String userId;

        public void setStoreId(String value) {
            storeId = value;
        }

        public void setAppId(String value) {
            appId = value;
        }

        public void setUserId(String value) {
            userId = value;
        }
    }
}
