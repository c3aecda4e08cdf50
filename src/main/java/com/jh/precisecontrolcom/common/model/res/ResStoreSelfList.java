/*
 * Holds a response listing stores, with a code, success flag and message at the top and one Data
 * entry per store. Each entry mixes identifiers, the operator, status numbers, coordinates, image
 * and link strings, two admin flags, equipment state and a distance. Members are plain fields
 * reached through setters that overwrite them and getters that return them unchanged, with no
 * checks or conversions.
 */
package com.jh.precisecontrolcom.common.model.res;

import java.util.List;

/**
 * 自己的门店list
 */
public class ResStoreSelfList {

    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * Lower-case unlike the other top-level fields; the list passed to setData is stored by
     * reference and stays null until set.
     */
    private List<Data> data;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Static nested class, so entries can be built without an enclosing ResStoreSelfList and then
     * collected into the list.
     */
    public static class Data {
        private String userId;
        private String storeId;
        private String storeAppId;
        private String operateId;
        private String operateName;
        /**
         * An int rather than a boolean; it reads 0 when never set.
         */
        private int isFormal;
        private String storeName;
        private String createTime;
        /**
         * Primitive int that reads 0 when never set, like isFormal and distance.
         */
        private int status;
        /**
         * Coordinates are primitive doubles defaulting to 0.0, so an unset position cannot be told
         * apart from one at 0,0.
         */
        private double latitude;
        private double longitude;
        private String storeUrl;
        /**
         * isAdmin is reached through getIsAdmin and setIsAdmin, while isPTAdmin uses isPTAdmin and
         * setPTAdmin, so code reading these flags by accessor name must allow for both patterns.
         */
        private boolean isAdmin;
        private String equipmentState;
        private String orgId;
        private String storeImg;
        private boolean isPTAdmin;


        /**
         * Held as an int, so a fractional distance must be rounded or cut by whoever sets it;
         * nothing here computes it from latitude and longitude.
         */
        private int distance;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getDistance() {
            return distance;
        }

        public boolean isPTAdmin() {
            return isPTAdmin;
        }

        public void setPTAdmin(boolean PTAdmin) {
            isPTAdmin = PTAdmin;
        }

        public void setEquipmentState(String equipmentState) {
            this.equipmentState = equipmentState;
        }

        public String getEquipmentState() {
            return equipmentState;
        }

        public void setIsAdmin(boolean isAdmin) {
            this.isAdmin = isAdmin;
        }

        public boolean getIsAdmin() {
            return isAdmin;
        }

        public void setIsFormal(int isFormal) {
            this.isFormal = isFormal;
        }

        public int getIsFormal() {
            return isFormal;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setOperateId(String operateId) {
            this.operateId = operateId;
        }

        public String getOperateId() {
            return operateId;
        }

        public void setOperateName(String operateName) {
            this.operateName = operateName;
        }

        public String getOperateName() {
            return operateName;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setStoreAppId(String storeAppId) {
            this.storeAppId = storeAppId;
        }

        public String getStoreAppId() {
            return storeAppId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreImg(String storeImg) {
            this.storeImg = storeImg;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

    }

}
