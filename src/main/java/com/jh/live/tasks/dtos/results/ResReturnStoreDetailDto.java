package com.jh.live.tasks.dtos.results;

public class ResReturnStoreDetailDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String storeSecTypeId;
        private String companyName;
        private String licenceCode;
        private String issueDate;
        private String licenseExpire;
        private String licenseStatus;
        private String storeId;
        private String storeType;
        private String storeSecType;
        private String storeStatus;
        private String address;
        private String linkTel;

        public String getStoreSecTypeId() {
            return storeSecTypeId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLicenceCode() {
            return licenceCode;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getLicenseExpire() {
            return licenseExpire;
        }

        public String getLicenseStatus() {
            return licenseStatus;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreType() {
            return storeType;
        }

        public String getStoreSecType() {
            return storeSecType;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkTel() {
            return linkTel;
        }
    }
}
