/*
 * Describes one export-file job for a store inspection together with the forms attached to it. The
 * outer object carries the job's ids, submitter, times, processing status and retry count. SfrtLst
 * lists the forms, each with its own id, name and view address. Per the field notes, RequestId
 * links the job to the temporary-file entries and each list item carries a RequestId too, but
 * nothing here checks that they match. Every value is a String, counts and times included.
 */
package com.jh.business.model;

import java.util.List;

public class ReqPatrolStoreExportCurrentFile {

    /**
     * Id : 文件Id
     * AppId : appid
     * StoreId : 门店Id
     * SubId : 检查提交人
     * SubTime : 提交时间
     * DoStatus : 处理状态
     * DoTimes : 失败重试次数
     * ModifiedOn : 最后更新时间
     * RequestId : 请求Id,关联临时文件表
     * TempRemark: 表单标识
     * StartTime : 检查开始时间
     * EndTime : 检查结束时间
     * SfrtLst : [
     * {
     * "Id": "Id",
     * "RequestId": "请求Id,关联临时文件表",
     * "TempId": "表单IDId",
     * "TempName": "表单名称",
     * "TempSrc": "表单查看地址"
     * },
     */

    private String Id;
    private String AppId;
    private String StoreId;
    private String SubId;
    private String SubTime;
    /**
     * DoStatus and DoTimes are text, so a retry count of 3 arrives as "3" and must be parsed
     * before any comparison or increment; nothing here does that.
     */
    private String DoStatus;
    private String DoTimes;
    private String ModifiedOn;
    private String RequestId;
    private String StartTime;
    private String EndTime;
    //表单标识
    private String TempRemark;
    //标识
    private String Identity;
    /**
     * The list reference is stored and returned as is, so it is null until set and callers must
     * check it before iterating; edits to the returned list change this object.
     */
    private List<SfrtLstBean> SfrtLst;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getSubId() {
        return SubId;
    }

    public void setSubId(String SubId) {
        this.SubId = SubId;
    }

    public String getSubTime() {
        return SubTime;
    }

    public void setSubTime(String SubTime) {
        this.SubTime = SubTime;
    }

    public String getDoStatus() {
        return DoStatus;
    }

    public void setDoStatus(String DoStatus) {
        this.DoStatus = DoStatus;
    }

    public String getDoTimes() {
        return DoTimes;
    }

    public void setDoTimes(String DoTimes) {
        this.DoTimes = DoTimes;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String ModifiedOn) {
        this.ModifiedOn = ModifiedOn;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public List<SfrtLstBean> getSfrtLst() {
        return SfrtLst;
    }

    public void setSfrtLst(List<SfrtLstBean> SfrtLst) {
        this.SfrtLst = SfrtLst;
    }

    public String getTempRemark() {
        return TempRemark;
    }

    public void setTempRemark(String tempRemark) {
        TempRemark = tempRemark;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    /**
     * Declared static so it can be created without an outer instance, which lets a reflective
     * mapper build list items on their own.
     */
    public static class SfrtLstBean {

        private String Id;
        private String RequestId;
        private String TempId;
        private String TempName;
        private String TempSrc;
        private String TempRemark;
        /**
         * FormRequestId appears only on list items, next to RequestId; the class treats them as
         * two independent strings.
         */
        private String FormRequestId;

        public String getFormRequestId() {
            return FormRequestId;
        }

        public void setFormRequestId(String formRequestId) {
            FormRequestId = formRequestId;
        }

        public String getTempRemark() {
            return TempRemark;
        }

        public void setTempRemark(String tempRemark) {
            TempRemark = tempRemark;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public String getTempId() {
            return TempId;
        }

        public void setTempId(String TempId) {
            this.TempId = TempId;
        }

        public String getTempName() {
            return TempName;
        }

        public void setTempName(String TempName) {
            this.TempName = TempName;
        }

        public String getTempSrc() {
            return TempSrc;
        }

        public void setTempSrc(String TempSrc) {
            this.TempSrc = TempSrc;
        }
    }
}
