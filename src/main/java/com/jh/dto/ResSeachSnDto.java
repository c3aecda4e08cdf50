/*
 * Carries a device search result: a code, a boolean success flag, a message, a total count and a
 * list of DataBean records. Each DataBean describes one device with record metadata, device
 * identity, credentials, state and three play URLs. Every method only reads or writes one field,
 * so there is no shared state or required call order. The list has no initializer and stays null
 * until setData is called, so callers must check it before iterating.
 */
package com.jh.dto;

import java.util.List;

public class ResSeachSnDto {

    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * TotalCount defaults to 0 and is not derived from Data, so it may differ from the list's
     * size.
     */
    private int TotalCount;
    private List<DataBean> Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Because the field starts with Is, the boolean getter is isIsSuccess, so bean tools see a
     * property named isSuccess, not IsSuccess.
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * DataBean is a static nested class, so it can be created without an enclosing ResSeachSnDto,
     * unlike the inner Data class in ResCamerasData.
     */
    public static class DataBean {

        private String Id;
        /**
         * Code, Name, Desc, ModifiedBy, SubCode, SubName and IsPush are typed Object, so they
         * accept any value, and callers must test the runtime type before casting or calling
         * anything beyond toString.
         */
        private Object Code;
        private Object Name;
        private Object Desc;
        private Object ModifiedBy;
        /**
         * ModifiedOn and SubTime are plain strings; no parsing happens here, so their format is
         * whatever was stored.
         */
        private String ModifiedOn;
        private Object SubCode;
        private Object SubName;
        private String SubTime;
        /**
         * EntityState and Version are primitive ints that read 0 when absent, so 0 cannot be told
         * apart from a missing value.
         */
        private int EntityState;
        private int Version;
        /**
         * IsValidate and IsValidated are two independent flags, both false until set; nothing here
         * keeps them consistent.
         */
        private boolean IsValidate;
        private boolean IsValidated;
        private String SubId;
        private String ModifiedId;
        private String ApplyName;
        private String ChannelNo;
        private String DeviceModel;
        private String DeviceName;
        private String DevicePwd;
        private int DeviceStatus;
        private int EquipmentType;
        /**
         * IsDelete is a boolean here, while ResCamerasData uses an int and ResSearchDto a string
         * for the same name, so values moved between these classes need conversion.
         */
        private boolean IsDelete;
        private Object IsPush;
        private String JHmac;
        private String LiveDomain;
        private String MAC;
        /**
         * MaxConNum and PlayWay are strings here but ints in ResCamerasData, so numeric use needs
         * parsing, and Integer.parseInt throws NumberFormatException on null or non-numeric text
         * such as "".
         */
        private String MaxConNum;
        /**
         * OnLineState is spelled with a capital L here, unlike OnlineStatus in ResCamerasData, so
         * any mapping keyed on field names treats them as different fields.
         */
        private String OnLineState;
        /**
         * Password and DevicePwd are separate fields; each setter stores its own string and
         * neither falls back to the other.
         */
        private String Password;
        private String PlayWay;
        private String SerialNumber;
        private String UID;
        /**
         * The HLS, FLV and RTMP play URLs are independent and each is null until set, so a caller
         * choosing a stream must check the one it wants.
         */
        private String PlayHlsUrl;
        private String PlayFlvUrl;
        private String PlayRtmpUrl;

        public String getPlayHlsUrl() {
            return PlayHlsUrl;
        }

        public void setPlayHlsUrl(String playHlsUrl) {
            PlayHlsUrl = playHlsUrl;
        }

        public String getPlayFlvUrl() {
            return PlayFlvUrl;
        }

        public void setPlayFlvUrl(String playFlvUrl) {
            PlayFlvUrl = playFlvUrl;
        }

        public String getPlayRtmpUrl() {
            return PlayRtmpUrl;
        }

        public void setPlayRtmpUrl(String playRtmpUrl) {
            PlayRtmpUrl = playRtmpUrl;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public Object getCode() {
            return Code;
        }

        public void setCode(Object Code) {
            this.Code = Code;
        }

        public Object getName() {
            return Name;
        }

        public void setName(Object Name) {
            this.Name = Name;
        }

        public Object getDesc() {
            return Desc;
        }

        public void setDesc(Object Desc) {
            this.Desc = Desc;
        }

        public Object getModifiedBy() {
            return ModifiedBy;
        }

        public void setModifiedBy(Object ModifiedBy) {
            this.ModifiedBy = ModifiedBy;
        }

        public String getModifiedOn() {
            return ModifiedOn;
        }

        public void setModifiedOn(String ModifiedOn) {
            this.ModifiedOn = ModifiedOn;
        }

        public Object getSubCode() {
            return SubCode;
        }

        public void setSubCode(Object SubCode) {
            this.SubCode = SubCode;
        }

        public Object getSubName() {
            return SubName;
        }

        public void setSubName(Object SubName) {
            this.SubName = SubName;
        }

        public String getSubTime() {
            return SubTime;
        }

        public void setSubTime(String SubTime) {
            this.SubTime = SubTime;
        }

        public int getEntityState() {
            return EntityState;
        }

        public void setEntityState(int EntityState) {
            this.EntityState = EntityState;
        }

        public int getVersion() {
            return Version;
        }

        public void setVersion(int Version) {
            this.Version = Version;
        }

        public boolean isIsValidate() {
            return IsValidate;
        }

        public void setIsValidate(boolean IsValidate) {
            this.IsValidate = IsValidate;
        }

        public boolean isIsValidated() {
            return IsValidated;
        }

        public void setIsValidated(boolean IsValidated) {
            this.IsValidated = IsValidated;
        }

        public String getSubId() {
            return SubId;
        }

        public void setSubId(String SubId) {
            this.SubId = SubId;
        }

        public String getModifiedId() {
            return ModifiedId;
        }

        public void setModifiedId(String ModifiedId) {
            this.ModifiedId = ModifiedId;
        }

        public String getApplyName() {
            return ApplyName;
        }

        public void setApplyName(String ApplyName) {
            this.ApplyName = ApplyName;
        }

        public String getChannelNo() {
            return ChannelNo;
        }

        public void setChannelNo(String ChannelNo) {
            this.ChannelNo = ChannelNo;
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

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public Object getIsPush() {
            return IsPush;
        }

        public void setIsPush(Object IsPush) {
            this.IsPush = IsPush;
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

        public String getOnLineState() {
            return OnLineState;
        }

        public void setOnLineState(String OnLineState) {
            this.OnLineState = OnLineState;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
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

        /**
         * UID is returned as stored; no case change happens here, unlike the id getters in
         * ResUserLiveAuthDto that lowercase their values.
         */
        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }
    }
}
