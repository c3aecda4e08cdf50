/*
 * A mutable record of one camera entry. It shares many fields with CameraDto (UID, AuthKey, play
 * URLs, SerialNumber, ChannelNo, MAC, JHmac, LiveDomain) and adds device name, model, status,
 * equipment type, PPID, PlayWay and a deletion marker. Each field is private with a plain getter
 * and setter, and nothing is validated or derived. Unlike CameraDto, it does not implement
 * Serializable.
 */
package com.jh.dto;

public class CamerasRes {

    private String PPID;
    /**
     * MaxConNum is held as text, so any numeric use needs parsing by the caller, and an unset
     * value is null rather than 0.
     */
    private String MaxConNum;
    private String ApplyName;
    private String UID;
    private String AuthKey;
    private boolean IsBindStore;

    /**
     * isGbDevice and setGbDevice read and write IsGbDevice, which is declared below them, just as
     * isBindStore and setBindStore map to IsBindStore. Both flags are false until set.
     */
    public boolean isGbDevice() {
        return IsGbDevice;
    }

    public void setGbDevice(boolean gbDevice) {
        IsGbDevice = gbDevice;
    }

    public boolean isBindStore() {
        return IsBindStore;
    }

    public void setBindStore(boolean bindStore) {
        IsBindStore = bindStore;
    }

    private boolean IsGbDevice;
    private String PlayHlsUrl;
    private String PlayRtmpUrl;
    private String PlayFlvUrl;
    private String SerialNumber;
    /**
     * Password here and DevicePwd further down are separate fields, and the class does not relate
     * one to the other.
     */
    private String Password;
    private String ChannelNo;
    private String LiveDomain;
    private String PlayWay;
    /**
     * DeviceStatus and EquipmentType are ints and read 0 when never set. This class assigns no
     * meaning to particular codes.
     */
    private int DeviceStatus;
    private int EquipmentType;
    private String DeviceName;
    private String MAC;
    /**
     * GbId and DeviceId are typed Object, so they accept a value of any type, and a reader has to
     * check or cast the runtime type before using it.
     */
    private Object GbId;
    private String DeviceModel;
    private Object DeviceId;
    private String JHmac;
    private String DevicePwd;
    /**
     * IsDelete is a String, not a boolean, so its accessors are getIsDelete and setIsDelete and an
     * unset value is null rather than false.
     */
    private String IsDelete;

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

    public Object getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(Object DeviceId) {
        this.DeviceId = DeviceId;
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

    public Object getGbId() {
        return GbId;
    }

    public void setGbId(Object GbId) {
        this.GbId = GbId;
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

    public String getPPID() {
        return PPID;
    }

    public void setPPID(String PPID) {
        this.PPID = PPID;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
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

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
