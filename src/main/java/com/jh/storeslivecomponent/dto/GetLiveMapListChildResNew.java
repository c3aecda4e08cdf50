/*
 * Carries one store entry for a live map list: identifiers, name, address, image, coordinates,
 * distances, rating, live details and several status codes. Almost every member is a plain
 * getter/setter pair that stores and returns its value unchanged, mostly as strings. The exception
 * is getEquipmentStatus, which turns its stored string into an int on each read. Primitive fields
 * (isGrade, liveType, state, isShowGradeIcon, govNumber) read as false or 0 until set, while
 * string fields read as null.
 */
package com.jh.storeslivecomponent.dto;

import android.text.TextUtils;

public class GetLiveMapListChildResNew {

    private String storeId;
    private String appId;
    private String storeName;
    /**
     * Kept apart from realDistance, and neither value is computed from the other or from the
     * coordinates in this class.
     */
    private String distance;
    /**
     * Coordinates stay as strings here, so callers that plot or compare them must parse them and
     * handle null or malformed text themselves.
     */
    private String ordinateLat;
    private String ordinateLon;
    private String storeAddress;
    private String storeImage;
    private String storeType;  //门店身份标识  状态：1.派单2.在线直播3.上传视频4.门店二维码5.场景直播，
    private String realDistance;
    private String govGrade;  //: 80,               星级
    private String liveId;  //: "liveId"   直播id
    private String shopAppId;  //门店id
    private String cityName;  //: "光明区",
    private String provinceName;  //: "广东",
    private String evelyn720Url;
    /**
     * Stored as text but read back only as an int, through getEquipmentStatus; no getter returns
     * the raw string.
     */
    private String equipmentStatus; //是否在线  0 离线 1在线
    private String sellType; //售卖类型 0 正常 1 当前不可用
    private String operateid; //: "12345678"   //经营id
    private String busnet;     //: "360"         //库表id
    private String transformat; // 是否转态码 状态: 0.正常 1.停业中 2.待更换中 3.合并

    /**
     * Getter and setter for the isGrade field declared below it; the value is false until
     * setGrade(true) runs.
     */
    public boolean isGrade() {
        return isGrade;
    }

    public void setGrade(boolean grade) {
        isGrade = grade;
    }

    private boolean isGrade;
    private String remindPayMsg; //: "支付流程说明" 支付文案提示语

    /**
     * Primitive, so an entry whose live type was never set reads 0, the first code in the list
     * beside it.
     */
    private int liveType; //0:无直播1:正在直播2:预约直播
    /**
     * Initialised to 0, so an entry that is never given a state never reads as the closed value 1.
     */
    private int state = 0; //商家状态=1表示关闭

    /**
     * Kept as an int flag rather than a boolean; it reads 0 until set, and no conversion is
     * applied.
     */
    private int isShowGradeIcon;

    public int getIsShowGradeIcon() {
        return isShowGradeIcon;
    }

    public void setIsShowGradeIcon(int isShowGradeIcon) {
        this.isShowGradeIcon = isShowGradeIcon;
    }


    /**
     * Reads 0 until set, so an entry that has no count cannot be told apart from one whose count
     * is zero.
     */
    private int govNumber; //５０００累计评论数

    public int getGovNumber() {
        return govNumber;
    }

    public void setGovNumber(int govNumber) {
        this.govNumber = govNumber;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getOrdinateLat() {
        return ordinateLat;
    }

    public void setOrdinateLat(String ordinateLat) {
        this.ordinateLat = ordinateLat;
    }

    public String getOrdinateLon() {
        return ordinateLon;
    }

    public void setOrdinateLon(String ordinateLon) {
        this.ordinateLon = ordinateLon;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getRealDistance() {
        return realDistance;
    }

    public void setRealDistance(String realDistance) {
        this.realDistance = realDistance;
    }

    public String getGovGrade() {
        return govGrade;
    }

    public void setGovGrade(String govGrade) {
        this.govGrade = govGrade;
    }


    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getShopAppId() {
        return shopAppId;
    }

    public void setShopAppId(String shopAppId) {
        this.shopAppId = shopAppId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getEvelyn720Url() {
        return evelyn720Url;
    }

    public void setEvelyn720Url(String evelyn720Url) {
        this.evelyn720Url = evelyn720Url;
    }

    /**
     * Returns 0 when the stored text is null or has length 0 (TextUtils.isEmpty); otherwise it
     * parses the text on every call, so "1" gives 1 and "0" gives 0. Text that is not a plain
     * decimal integer, such as "1.0" or " 1", makes Integer.parseInt throw NumberFormatException.
     * A missing value gives the same result as an explicit "0".
     */
    public int getEquipmentStatus() {

        return TextUtils.isEmpty(equipmentStatus) ? 0 :Integer.parseInt(equipmentStatus);
    }

    /**
     * Stores the raw text without checking it; parsing waits until getEquipmentStatus, so a bad
     * value is accepted here and fails only when it is read.
     */
    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRemindPayMsg() {
        return remindPayMsg;
    }

    /**
     * Setter for remindPayMsg; getRemindPayMsg reads the value back, even though the two names
     * differ.
     */
    public void setATemindPayMsg(String remindPayMsg) {
        this.remindPayMsg = remindPayMsg;
    }

    public String getTransformat() {
        return transformat;
    }

    public void setTransformat(String transformat) {
        this.transformat = transformat;
    }

    public String getOperateid() {
        return operateid;
    }

    public void setOperateid(String operateid) {
        this.operateid = operateid;
    }

    public String getBusnet() {
        return busnet;
    }

    public void setBusnet(String busnet) {
        this.busnet = busnet;
    }
}
