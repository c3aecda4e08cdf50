/*
 * Holds one response for a single store: a success flag, a message, a code and string data and
 * detail at the top, with the store's record in a nested Content. Every member is a plain field
 * paired with a setter that overwrites it and a getter that returns it unchanged. No method
 * checks, converts or derives values, so whatever is set is exactly what later callers read. The
 * nested Content gathers the store's identity, type, location, licence, contact, status, picture,
 * equipment and community fields.
 */
package com.jh.precisecontrolcom.common.model.res;

import java.util.List;

public class ResSingleDetail {

    /**
     * Null until setContent is called, so callers reading store fields through getContent must
     * handle that case first.
     */
    private Content Content;
    private String Message;
    /**
     * Primitive, so it reads false when never set, which cannot be told apart from an explicit
     * false.
     */
    private boolean IsSuccess;
    private String Code;
    /**
     * A plain string here, while sibling response classes use a list or object type under the same
     * name.
     */
    private String Data;
    private String Detail;

    public void setContent(Content Content) {
        this.Content = Content;
    }

    public Content getContent() {
        return Content;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getData() {
        return Data;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getDetail() {
        return Detail;
    }

    /**
     * Static nested class, so a Content can be created on its own without an enclosing
     * ResSingleDetail and then attached through setContent.
     */
    public static class Content {
        private String StoreId;
        private String Name;
        private String StoreSecTypeId;
        private String StoreSecType;
        private String Address;
        /**
         * Longitude and Latitude are primitive doubles, so an unset store reads 0.0 for both
         * rather than null; a position at 0,0 cannot be told apart from a missing one through
         * these fields.
         */
        private double Longitude;
        private double Latitude;
        /**
         * Kept apart from Name; nothing here derives one from the other, so each must be set on
         * its own.
         */
        private String StoreName;
        private String CommunityId;
        private String CommunityName;

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        private String LinkTel;
        private String LicenceCode;
        private String LicenceStatus;
        /**
         * Issue and expiry dates are raw strings; nothing here parses or compares them, so any
         * validity or ordering check falls to the caller.
         */
        private String IssueDate;
        private String LicenseExpire;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int StoreStatus;
        /**
         * The list passed to setPicUrl is stored as is and handed back by getPicUrl, so later
         * changes to that list by any holder show through this object; it stays null until set.
         */
        private List<String> PicUrl;
        private String EquipmentState;
        private String StoreAppId;
        private String LocationId;

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setStoreSecTypeId(String StoreSecTypeId) {
            this.StoreSecTypeId = StoreSecTypeId;
        }

        public String getStoreSecTypeId() {
            return StoreSecTypeId;
        }

        public void setStoreSecType(String StoreSecType) {
            this.StoreSecType = StoreSecType;
        }

        public String getStoreSecType() {
            return StoreSecType;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLinkTel(String LinkTel) {
            this.LinkTel = LinkTel;
        }

        public String getLinkTel() {
            return LinkTel;
        }

        public void setLicenceCode(String LicenceCode) {
            this.LicenceCode = LicenceCode;
        }

        public String getLicenceCode() {
            return LicenceCode;
        }

        public void setLicenceStatus(String LicenceStatus) {
            this.LicenceStatus = LicenceStatus;
        }

        public String getLicenceStatus() {
            return LicenceStatus;
        }

        public void setIssueDate(String IssueDate) {
            this.IssueDate = IssueDate;
        }

        public String getIssueDate() {
            return IssueDate;
        }

        public void setLicenseExpire(String LicenseExpire) {
            this.LicenseExpire = LicenseExpire;
        }

        public String getLicenseExpire() {
            return LicenseExpire;
        }

        public void setStoreStatus(int StoreStatus) {
            this.StoreStatus = StoreStatus;
        }

        public int getStoreStatus() {
            return StoreStatus;
        }

        public void setPicUrl(List<String> PicUrl) {
            this.PicUrl = PicUrl;
        }

        public List<String> getPicUrl() {
            return PicUrl;
        }

        public void setEquipmentState(String EquipmentState) {
            this.EquipmentState = EquipmentState;
        }

        public String getEquipmentState() {
            return EquipmentState;
        }

        public void setStoreAppId(String StoreAppId) {
            this.StoreAppId = StoreAppId;
        }

        public String getStoreAppId() {
            return StoreAppId;
        }

        public String getLocationId(){
            return LocationId;
        }

        public String getCommunityId() {
            return CommunityId;
        }

        public void setCommunityId(String communityId) {
            CommunityId = communityId;
        }

        public String getCommunityName() {
            return CommunityName;
        }

        public void setCommunityName(String communityName) {
            CommunityName = communityName;
        }
    }

}
