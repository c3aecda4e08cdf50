/*
 * Holds the values sent when a control opinion document is submitted, as plain strings with a
 * getter and setter for each and no checks. These cover the app, organisation and user ids, the
 * store's details, the rectification type and days, the signature, seal and enforcing unit, the
 * sign date and its note, and two remark texts. The class implements Serializable, so an instance
 * can travel as a serialized object. Every field is a String and stays null until its setter is
 * called.
 */
package com.jh.precisecontrolcom.controlopinion.model;

import java.io.Serializable;

/**
 * 描述:提交决议书请求实体类
 */

public class ReqSubControlOpinion implements Serializable {
    /**
     * Fields start with a capital letter and the setters take lower-case parameters, so each
     * setter can assign its field directly without needing this to tell the two names apart.
     */
    private String  AppId;//	应用Id
    private String  OrgId;//	机构Id
    private String  UserId;//	用户Id
    private String  StoreId;//	门店Id
    private String  StoreName;//	门店名称
    private String  StoreAddress;//	门店地址
    private String  StoreTel;//	联系电话
    private String  StoreBySupervisor;//	直属主管
    private String  StoreJuridicalPerson;//	法人
    private String  RectifiyType;//	整改类型
    /**
     * The day count is kept as text rather than a number, so callers pass values such as "15" and
     * any parsing is left to whoever reads it.
     */
    private String  RectifiyDays;//	整改天数
    private String  Signature;//	业主签名网络地址
    private String  OfficialSeal;//	公章
    private String  LawEnforcement;//	执法单位
    /**
     * The sign date is a plain string too; no date format is imposed or checked here.
     */
    private String  SignDate;//	落款日期
    private String  SignDateRemark;//	落款日期说明
    private String  Reminder;//	备注说明
    private String  Remarks;//	备注

    /**
     * Each getter returns the stored reference as it is, including null for a field that was never
     * set.
     */
    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public String getStoreTel() {
        return StoreTel;
    }

    public void setStoreTel(String storeTel) {
        StoreTel = storeTel;
    }

    public String getStoreBySupervisor() {
        return StoreBySupervisor;
    }

    public void setStoreBySupervisor(String storeBySupervisor) {
        StoreBySupervisor = storeBySupervisor;
    }

    public String getStoreJuridicalPerson() {
        return StoreJuridicalPerson;
    }

    public void setStoreJuridicalPerson(String storeJuridicalPerson) {
        StoreJuridicalPerson = storeJuridicalPerson;
    }

    public String getRectifiyType() {
        return RectifiyType;
    }

    public void setRectifiyType(String rectifiyType) {
        RectifiyType = rectifiyType;
    }

    public String getRectifiyDays() {
        return RectifiyDays;
    }

    public void setRectifiyDays(String rectifiyDays) {
        RectifiyDays = rectifiyDays;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getOfficialSeal() {
        return OfficialSeal;
    }

    public void setOfficialSeal(String officialSeal) {
        OfficialSeal = officialSeal;
    }

    public String getLawEnforcement() {
        return LawEnforcement;
    }

    public void setLawEnforcement(String lawEnforcement) {
        LawEnforcement = lawEnforcement;
    }

    public String getSignDate() {
        return SignDate;
    }

    public void setSignDate(String signDate) {
        SignDate = signDate;
    }

    public String getSignDateRemark() {
        return SignDateRemark;
    }

    public void setSignDateRemark(String signDateRemark) {
        SignDateRemark = signDateRemark;
    }

    public String getReminder() {
        return Reminder;
    }

    public void setReminder(String reminder) {
        Reminder = reminder;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
