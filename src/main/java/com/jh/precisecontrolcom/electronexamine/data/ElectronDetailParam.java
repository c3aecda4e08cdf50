/*
 * Carries the inputs for a detail request: string ids named BasicOptionId, AppId, Id, StoreId and
 * EleId, plus EleSource, OrgId and UserId strings and an int SpecialTaskType. Each accessor only
 * stores or returns its value, with no checks.
 */
package com.jh.precisecontrolcom.electronexamine.data;

public class ElectronDetailParam {

    /**
     * BasicOptionId
     * 基础选项Id
     * String
     */
    private String BasicOptionId;

    /**
     * AppId
     * 租户id
     * string
     */
    private String AppId;

    /**
     * Id
     * 电子巡查Id
     */
    private String Id;

    /**
     * StoreId
     * 档案id
     * string
     */
    private String StoreId;

    /**
     *EleId
     *电子巡查id
     *string
     */
    private String EleId;

    /**
     * EleSource
     * 电子巡查来源（来源渠道）
     * string
     */
    private String EleSource;

    /**
     * OrgId
     * 用户组织Id
     * string
     */
    private String OrgId;

    /**
     * UserId
     * 用户id
     * string
     */
    private String UserId;

    /**
     * SpecialTaskType
     * 任务类型
     * int
     */
    private int SpecialTaskType;

    /**
     * SpecialTaskType is the only primitive field here, so an unset value reads 0 rather than null
     * and cannot be told apart from an explicit 0.
     */
    public int getSpecialTaskType() {
        return SpecialTaskType;
    }

    public void setSpecialTaskType(int specialTaskType) {
        SpecialTaskType = specialTaskType;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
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

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    /**
     * Id and EleId are separate fields, and setting one leaves the other unchanged, so a request
     * must set each one it uses.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEleId() {
        return EleId;
    }

    public void setEleId(String eleId) {
        EleId = eleId;
    }

    public String getBasicOptionId() {
        return BasicOptionId;
    }

    public void setBasicOptionId(String basicOptionId) {
        BasicOptionId = basicOptionId;
    }

    /**
     * EleSource is a String here, unlike the int Source in ArrangementTaskParam, so it is passed
     * as text.
     */
    public String getEleSource() {
        return EleSource;
    }

    public void setEleSource(String eleSource) {
        EleSource = eleSource;
    }
}
