/*
 * Carries what an enforcement officer submits for one store inspection: the inspector, the store,
 * the enforcement type, the result, the rectification period, the place, the signatures and the
 * detailed check content. The class is a flat holder of Strings with no logic. PatrolSubmitInit
 * pairs it with a list of check items so a submission travels together with its options. Several
 * values arrive as a name plus an id (type, result, rectification period), and nothing here keeps
 * the two halves consistent, so callers must set both.
 */
package com.jh.business.model;

public class PatrolSubmit {
    /**
     * AppId : AppId
     * EnforceUserId : 执法人员Id
     * EnforceUserName : 执法人员姓名
     * StoreId : 门店ID
     * EnforceType : 执法类型名称
     * EnforceTypeId : 执法类型ID
     * InspectResultId : 检查结果ID
     * InspectResult : 检查结果
     * ProcessResultId : 整改期限ID
     * ProcessResult : 整改期限如：24天   24小时
     * InspectDate : 检查时间
     * Location : 经纬度查询的地址
     * Longitude : 经度
     * Latitude : 纬度
     * Remark : 备注
     * EnforceSignature : 执法人签名
     * EnforceResult : 检查内容的json串
     * InsAuthUserProfileJson: 对店长的授权写的json
     * StoreSignature : 店长签名
     */

    private String AppId;
    /**
     * EnforceUserId identifies the officer and EnforceUserName is only its display text; each is
     * set on its own.
     */
    private String EnforceUserId;
    private String EnforceUserName;
    private String StoreId;
    private String EnforceType;
    private String EnforceTypeId;
    private String InspectResultId;
    private String InspectResult;
    /**
     * ProcessResult holds the period as free text like the examples above, not as a count of hours
     * or days, so any deadline computation must parse it first.
     */
    private String ProcessResultId;
    private String ProcessResult;
    private String InspectDate;
    private String Location;
    /**
     * Coordinates are text, so a value such as 116.4 is stored exactly as entered and no range
     * check runs here; Location is kept separately and is not derived from them.
     */
    private String Longitude;
    private String Latitude;
    private String Remark;
    /**
     * Both signatures are plain strings whose encoding is chosen by whoever fills them; the class
     * neither checks nor converts it.
     */
    private String EnforceSignature;
    /**
     * EnforceResult and the two profile fields hold JSON as raw text; nothing here parses it, so
     * malformed JSON only shows up when a consumer reads it.
     */
    private String EnforceResult;
    private String StoreSignature;
    private String InsAuthUserProfileJson;
    /**
     * StoreName sits beside StoreId with no lookup between them, so the two can name different
     * stores if they are set independently.
     */
    private String StoreName;
    private String EnfAuthUserProfileJson;/*执法人授权信息*/
    private String WaterMark;/*水印加图标准*/
    private String Color;/*线颜色*/
    /**
     * RandomPic and WaterMark are stored as text only; nothing in this class acts on them.
     */
    private String RandomPic;/*随机图片*/
    private String ReformType;/*整改类型*/

    public String getEnfAuthUserProfileJson() {
        return EnfAuthUserProfileJson;
    }

    public void setEnfAuthUserProfileJson(String enfAuthUserProfileJson) {
        EnfAuthUserProfileJson = enfAuthUserProfileJson;
    }

    public String getWaterMark() {
        return WaterMark;
    }

    public void setWaterMark(String waterMark) {
        WaterMark = waterMark;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getRandomPic() {
        return RandomPic;
    }

    public void setRandomPic(String randomPic) {
        RandomPic = randomPic;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getEnforceUserId() {
        return EnforceUserId;
    }

    public void setEnforceUserId(String enforceUserId) {
        EnforceUserId = enforceUserId;
    }

    public String getEnforceUserName() {
        return EnforceUserName;
    }

    public void setEnforceUserName(String enforceUserName) {
        EnforceUserName = enforceUserName;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getEnforceTypeId() {
        return EnforceTypeId;
    }

    public void setEnforceTypeId(String enforceTypeId) {
        EnforceTypeId = enforceTypeId;
    }

    public String getEnforceType() {
        return EnforceType;
    }

    public void setEnforceType(String enforceType) {
        EnforceType = enforceType;
    }

    public String getInspectResultId() {
        return InspectResultId;
    }

    public void setInspectResultId(String inspectResultId) {
        InspectResultId = inspectResultId;
    }

    public String getInspectResult() {
        return InspectResult;
    }

    public void setInspectResult(String inspectResult) {
        InspectResult = inspectResult;
    }

    public String getProcessResultId() {
        return ProcessResultId;
    }

    public void setProcessResultId(String processResultId) {
        ProcessResultId = processResultId;
    }

    public String getProcessResult() {
        return ProcessResult;
    }

    public void setProcessResult(String processResult) {
        ProcessResult = processResult;
    }

    public String getInspectDate() {
        return InspectDate;
    }

    public void setInspectDate(String inspectDate) {
        InspectDate = inspectDate;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getEnforceSignature() {
        return EnforceSignature;
    }

    public void setEnforceSignature(String enforceSignature) {
        EnforceSignature = enforceSignature;
    }

    public String getStoreSignature() {
        return StoreSignature;
    }

    public void setStoreSignature(String storeSignature) {
        StoreSignature = storeSignature;
    }

    public String getEnforceResult() {
        return EnforceResult;
    }

    public void setEnforceResult(String enforceResult) {
        EnforceResult = enforceResult;
    }

    public String getInsAuthUserProfileJson() {
        return InsAuthUserProfileJson;
    }

    public void setInsAuthUserProfileJson(String insAuthUserProfileJson) {
        InsAuthUserProfileJson = insAuthUserProfileJson;
    }

    public String getReformType() {
        return ReformType;
    }

    public void setReformType(String reformType) {
        ReformType = reformType;
    }
}
