/*
 * Carries a claim request as a single nested StoreTempor record that bundles store, app and user
 * identifiers with company and licence details. The outer class holds only that record: callers
 * build a StoreTempor, fill it through its setters, then attach it with setStoreTempor. Nothing is
 * validated, and the outer object keeps a reference to the same StoreTempor instance the caller
 * passed in, so later changes to it show through.
 */
package com.jh.live.tasks.dtos.requests;

public class ReqCreateClaimDto {

    private StoreTempor storeTempor;

    public void setStoreTempor(StoreTempor storeTempor) {
        this.storeTempor = storeTempor;
    }

    public StoreTempor getStoreTempor() {
        return storeTempor;
    }

    /**
     * Static nested class, so it can be created without an outer ReqCreateClaimDto instance; every
     * string field starts null until its setter runs.
     */
    public static class StoreTempor {
        private String storeId;
        private String appId;
        private String userId;
        private String storeName;
        private String companyName;
        private String licenceCode;
        private String licenseReplying;
        private String eatMedicineId;
        private String eatMedicine;
        /**
         * Spelled opertateId in the field and both accessors, so any mapping by name must use that
         * exact spelling.
         */
        private String opertateId;
        /**
         * Primitive boolean, so it reads false until set and can never hold null; its getter uses
         * the is prefix, giving the property name licensenumFouces.
         */
        private boolean licensenumFouces;

        public boolean isLicensenumFouces() {
            return licensenumFouces;
        }

        public void setLicensenumFouces(boolean licensenumFouces) {
            this.licensenumFouces = licensenumFouces;
        }

        /**
         * The parameter is named dwId, but the value lands in storeId and is read back through
         * getStoreId.
         */
        public void setStoreId(String dwId) {
            this.storeId = dwId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setLicenceCode(String licenceCode) {
            this.licenceCode = licenceCode;
        }

        public String getLicenceCode() {
            return licenceCode;
        }

        public void setLicenseReplying(String licenseReplying) {
            this.licenseReplying = licenseReplying;
        }

        public String getLicenseReplying() {
            return licenseReplying;
        }

        public void setEatMedicineId(String eatMedicineId) {
            this.eatMedicineId = eatMedicineId;
        }

        public String getEatMedicineId() {
            return eatMedicineId;
        }

        public void setEatMedicine(String eatMedicine) {
            this.eatMedicine = eatMedicine;
        }

        public String getEatMedicine() {
            return eatMedicine;
        }

        public void setOpertateId(String opertateId) {
            this.opertateId = opertateId;
        }

        public String getOpertateId() {
            return opertateId;
        }
    }
}
