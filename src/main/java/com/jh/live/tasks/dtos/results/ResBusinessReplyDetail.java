/*
 * Combines a store's claim and license state, a protocol address and per-section status codes with
 * the Code, Message and IsSuccess result fields. The status values are plain ints that read 0
 * until set, and this class gives no meaning to any value and checks none. It repeats the six
 * audit and section fields of ResBusinessReplyInfo without extending it, so a change made in one
 * class is not seen in the other.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 返回数据
 */
public class ResBusinessReplyDetail extends BaseDto {
    /**
     * 实名信息状态
     * */
    private int licenseStatus;
    /**
     * 是否认领
     * */
    private int isClaim;
    /**
     * 门店id
     * */
    private String storeId;
    /**
     * 协议地址
     * */
    private String protocolUrl;
    /**
     * 审核状态
     */
    private int auditInfoStatus;
    /**
     * 拒绝原因
     */
    private String auditFailMes;
    /**
     * 基础信息
     */
    private int baseInfoStatus;
    /**
     * 拓展信息
     */
    private int extInfoStatus;
    /**
     * 直播信息
     */
    private int liveInfoStatus;
    /**
     * 资质信息
     */
    private int securityInfoStatus;


    /**
     * 返回提示
     */
    private String Code;
    /**
     * Message and IsSuccess, like Code, are capitalized, while their accessors give the JavaBeans
     * property names message and isSuccess.
     */
    private String Message;
    private boolean IsSuccess;


    public String getAuditFailMes() {
        return auditFailMes;
    }

    public void setAuditFailMes(String auditFailMes) {
        this.auditFailMes = auditFailMes;
    }

    public int getAuditInfoStatus() {
        return auditInfoStatus;
    }

    public void setAuditInfoStatus(int auditInfoStatus) {
        this.auditInfoStatus = auditInfoStatus;
    }

    public int getBaseInfoStatus() {
        return baseInfoStatus;
    }

    public void setBaseInfoStatus(int baseInfoStatus) {
        this.baseInfoStatus = baseInfoStatus;
    }

    public int getExtInfoStatus() {
        return extInfoStatus;
    }

    public void setExtInfoStatus(int extInfoStatus) {
        this.extInfoStatus = extInfoStatus;
    }

    public int getLiveInfoStatus() {
        return liveInfoStatus;
    }

    public void setLiveInfoStatus(int liveInfoStatus) {
        this.liveInfoStatus = liveInfoStatus;
    }

    public int getSecurityInfoStatus() {
        return securityInfoStatus;
    }

    public void setSecurityInfoStatus(int securityInfoStatus) {
        this.securityInfoStatus = securityInfoStatus;
    }


    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Named isIsSuccess because the field is IsSuccess, so the bean property reads isSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Returns the address exactly as it was set; nothing checks that it is well formed or
     * non-null.
     */
    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public int getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    /**
     * Returns isClaim as an int rather than a boolean, so any value is passed through unchanged.
     */
    public int getIsClaim() {
        return isClaim;
    }

    public void setIsClaim(int isClaim) {
        this.isClaim = isClaim;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
