/*
 * Holds a list response envelope: a code, success flag, message, total count and a list of Data
 * entries, each describing one device with its names, credentials, status values and play URLs.
 * Every field carries Gson's @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
 * still reads and writes them. Under Gson's default field-name matching, each capitalised field
 * pairs with the identically named JSON key. Accessors only read and write fields; nothing here
 * checks or derives values.
 */
package com.jh.live.tasks.dtos;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope itself is not Serializable, unlike its nested Data entries.
 */
public class ResultGetCameraDatas{

		/**
		 * Code is a String, so any numeric code arrives as text.
		 */
		@Expose
        private String Code;
		/**
		 * IsSuccess defaults to false, so a reply missing the key reads as unsuccessful.
		 */
		@Expose
        private boolean IsSuccess;
		/**
		 * Message stays null when the reply omits it.
		 */
		@Expose
        private String Message;
		/**
		 * TotalCount is a separate value from Data; nothing here checks it against
		 * getData().size().
		 */
		@Expose
        private int TotalCount;
		/**
		 * A reply without this key leaves Data null rather than an empty list, so callers check
		 * before iterating.
		 */
		@Expose
        private List<ResultGetCameraDatas.Data> Data;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        /**
         * The accessor name doubles the prefix because the field itself starts with Is.
         */
        public boolean isIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(boolean IsSuccess) {
            this.IsSuccess = IsSuccess;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this object.
         */
        public List<ResultGetCameraDatas.Data> getData() {
            return Data;
        }

        public void setData(List<ResultGetCameraDatas.Data> Data) {
            this.Data = Data;
        }

        /**
         * One device entry; Serializable, so a single entry can be written through Java
         * serialization, including its credential strings, since no field is transient.
         */
        public static class Data implements Serializable{
			 @Expose
            private String ApplyName;
             /**
              * AuthKey and DevicePwd are plain Strings held as received.
              */
             @Expose
            private String AuthKey;
             @Expose
            private String ChannelNo;
             /**
              * DefaulImg keeps its spelling; Gson matches it only against a key spelled the same
              * way.
              */
             @Expose
            private String DefaulImg;
             @Expose
            private String DeviceModel;
             @Expose
            private String DeviceName;
             @Expose
            private String DevicePwd;
            /**
             * DeviceStatus is an int while OnlineStatus is a String; the two are separate fields
             * and neither is derived from the other.
             */
            @Expose
            private int DeviceStatus;
             /**
              * EquipmentType is an int and reads 0 when the key is missing.
              */
             @Expose
            private int EquipmentType;
             /**
              * IsDelete is a String, not a boolean, so callers compare text.
              */
             @Expose
            private String IsDelete;
             @Expose
            private String JHmac;
             @Expose
            private String LiveDomain;
             @Expose
            private String LiveTitle;
             @Expose
            private String MAC;
             /**
              * MaxConNum is kept as text; numeric use needs parsing by the caller.
              */
             @Expose
            private String MaxConNum;
             /**
              * NoEndTime and NoStartTime stay unparsed Strings; no time handling happens here.
              */
             @Expose
            private String NoEndTime;
             @Expose
            private String NoStartTime;
             @Expose
            private String OnlineStatus;
            /**
             * OverdueNotRenew reads false when the key is absent.
             */
            @Expose
            private boolean OverdueNotRenew;
             @Expose
            private String PPID;
             /**
              * Three play URLs are stored side by side; this class does not pick one, and PlayWay
              * is likewise just stored text.
              */
             @Expose
            private String PlayFlvUrl;
             @Expose
            private String PlayHlsUrl;
             @Expose
            private String PlayRtmpUrl;
             @Expose
            private String PlayWay;
             /**
              * SerialNumber, MAC, JHmac and UID are independent Strings with no format checks.
              */
             @Expose
            private String SerialNumber;
             /**
              * StoreId and StoreName repeat per entry, so each device carries its own store
              * reference.
              */
             @Expose
            private String StoreId;
             @Expose
            private String StoreName;
             @Expose
            private String UID;

            /**
             * Getters return stored fields unchanged, null included when a key was missing.
             */
            public String getApplyName() {
                return ApplyName;
            }

            public void setApplyName(String ApplyName) {
                this.ApplyName = ApplyName;
            }

            public String getAuthKey() {
                return AuthKey;
            }

            public void setAuthKey(String AuthKey) {
                this.AuthKey = AuthKey;
            }

            public String getChannelNo() {
                return ChannelNo;
            }

            public void setChannelNo(String ChannelNo) {
                this.ChannelNo = ChannelNo;
            }

            public String getDefaulImg() {
                return DefaulImg;
            }

            public void setDefaulImg(String DefaulImg) {
                this.DefaulImg = DefaulImg;
            }

            public String getDeviceModel() {
                return DeviceModel;
            }

            public void setDeviceModel(String DeviceModel) {
                this.DeviceModel = DeviceModel;
            }

            public String getDeviceName() {
                return DeviceName;
            }

            public void setDeviceName(String DeviceName) {
                this.DeviceName = DeviceName;
            }

            public String getDevicePwd() {
                return DevicePwd;
            }

            public void setDevicePwd(String DevicePwd) {
                this.DevicePwd = DevicePwd;
            }

            public int getDeviceStatus() {
                return DeviceStatus;
            }

            public void setDeviceStatus(int DeviceStatus) {
                this.DeviceStatus = DeviceStatus;
            }

            public int getEquipmentType() {
                return EquipmentType;
            }

            public void setEquipmentType(int EquipmentType) {
                this.EquipmentType = EquipmentType;
            }

            public String getIsDelete() {
                return IsDelete;
            }

            public void setIsDelete(String IsDelete) {
                this.IsDelete = IsDelete;
            }

            public String getJHmac() {
                return JHmac;
            }

            public void setJHmac(String JHmac) {
                this.JHmac = JHmac;
            }

            public String getLiveDomain() {
                return LiveDomain;
            }

            public void setLiveDomain(String LiveDomain) {
                this.LiveDomain = LiveDomain;
            }

            public String getLiveTitle() {
                return LiveTitle;
            }

            public void setLiveTitle(String LiveTitle) {
                this.LiveTitle = LiveTitle;
            }

            public String getMAC() {
                return MAC;
            }

            public void setMAC(String MAC) {
                this.MAC = MAC;
            }

            public String getMaxConNum() {
                return MaxConNum;
            }

            public void setMaxConNum(String MaxConNum) {
                this.MaxConNum = MaxConNum;
            }

            public String getNoEndTime() {
                return NoEndTime;
            }

            public void setNoEndTime(String NoEndTime) {
                this.NoEndTime = NoEndTime;
            }

            public String getNoStartTime() {
                return NoStartTime;
            }

            public void setNoStartTime(String NoStartTime) {
                this.NoStartTime = NoStartTime;
            }

            public String getOnlineStatus() {
                return OnlineStatus;
            }

            public void setOnlineStatus(String OnlineStatus) {
                this.OnlineStatus = OnlineStatus;
            }

            /**
             * The boolean getter uses the is prefix, so bean-property lookup sees overdueNotRenew.
             */
            public boolean isOverdueNotRenew() {
                return OverdueNotRenew;
            }

            public void setOverdueNotRenew(boolean OverdueNotRenew) {
                this.OverdueNotRenew = OverdueNotRenew;
            }

            public String getPPID() {
                return PPID;
            }

            public void setPPID(String PPID) {
                this.PPID = PPID;
            }

            public String getPlayFlvUrl() {
                return PlayFlvUrl;
            }

            public void setPlayFlvUrl(String PlayFlvUrl) {
                this.PlayFlvUrl = PlayFlvUrl;
            }

            public String getPlayHlsUrl() {
                return PlayHlsUrl;
            }

            public void setPlayHlsUrl(String PlayHlsUrl) {
                this.PlayHlsUrl = PlayHlsUrl;
            }

            public String getPlayRtmpUrl() {
                return PlayRtmpUrl;
            }

            public void setPlayRtmpUrl(String PlayRtmpUrl) {
                this.PlayRtmpUrl = PlayRtmpUrl;
            }

            public String getPlayWay() {
                return PlayWay;
            }

            public void setPlayWay(String PlayWay) {
                this.PlayWay = PlayWay;
            }

            public String getSerialNumber() {
                return SerialNumber;
            }

            public void setSerialNumber(String SerialNumber) {
                this.SerialNumber = SerialNumber;
            }

            public String getStoreId() {
                return StoreId;
            }

            public void setStoreId(String StoreId) {
                this.StoreId = StoreId;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }

            public String getUID() {
                return UID;
            }

            /**
             * Setters, like this last one, store whatever is passed, null included.
             */
            public void setUID(String UID) {
                this.UID = UID;
            }
        }
    }
