package com.jh.live.ad.network.requests;

/**
 * Asks whether one device (SN) of a store may be played by a user.
 */
public class RequestVideoPlay {
    private DtoBean dto;

    public DtoBean getDto() {
        return dto;
    }

    public void setDto(DtoBean dto) {
        this.dto = dto;
    }

    public static class DtoBean {
        private String UserId;
        private String SN;
        private String StoreId;
        private int Type;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
