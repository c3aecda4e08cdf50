package com.jh.live.tasks.dtos.requests;

public class ReqSubmitStoreTempInfoDto {
    private StoreTempInfoDTO storeTempor;

    public void setStoreTempor(StoreTempInfoDTO value) {
        storeTempor = value;
    }

    public static class StoreTempInfoDTO {
        private String companyName;
        private String eatMedicine;
        private String eatMedicineId;
        private String licenceCode;
        private String opertateId;
        private String licenseReplying;
        private String storeId;
        private String storeName;
        private boolean licensenumFouces;
        private String appId;
        private String userId;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String value) {
            companyName = value;
        }

        public String getEatMedicine() {
            return eatMedicine;
        }

        public void setEatMedicine(String value) {
            eatMedicine = value;
        }

        public void setEatMedicineId(String value) {
            eatMedicineId = value;
        }

        public String getLicenceCode() {
            return licenceCode;
        }

        public void setLicenceCode(String value) {
            licenceCode = value;
        }

        public String getOpertateId() {
            return opertateId;
        }

        public void setOpertateId(String value) {
            opertateId = value;
        }

        public String getLicenseReplying() {
            return licenseReplying;
        }

        public void setLicenseReplying(String value) {
            licenseReplying = value;
        }

        public void setStoreId(String value) {
            storeId = value;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String value) {
            storeName = value;
        }

        public boolean isLicensenumFouces() {
            return licensenumFouces;
        }

        public void setLicensenumFouces(boolean value) {
            licensenumFouces = value;
        }

        public void setAppId(String value) {
            appId = value;
        }

        public void setUserId(String value) {
            userId = value;
        }
    }
}
