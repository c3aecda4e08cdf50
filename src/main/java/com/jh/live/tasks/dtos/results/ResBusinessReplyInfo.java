/*
 * Holds the audit outcome for a store: an overall audit status with a failure message, and four
 * int status codes for baseInfoStatus, extInfoStatus, liveInfoStatus and securityInfoStatus. All
 * five status fields are primitive ints and read 0 until set, so an unset status and a zero status
 * look the same. The class adds no result fields of its own and extends BaseDto directly.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 返回数据
 */
public class ResBusinessReplyInfo extends BaseDto {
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
     * auditFailMes is the only string field here; it starts null.
     */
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
}
