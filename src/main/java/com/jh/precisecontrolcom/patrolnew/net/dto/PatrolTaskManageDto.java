/*
 * Holds one server response for the task-management list: the usual status fields plus a Content
 * list of PatrolTaskManageDetail rows, one per task. The Javadoc sample above the fields shows the
 * expected payload, and each field name matches one of its keys letter for letter, including the
 * leading capitals. Each row carries an id, a name, start and end times as text, six integer
 * settings and four text remarks. Both classes implement Serializable, so an instance can go
 * through Java serialization when the Content list is serializable too. Accessors only store and
 * return values; no field is validated, parsed or defaulted beyond Java's own zero, false and
 * null.
 */
package com.jh.precisecontrolcom.patrolnew.net.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 巡店任务管理Dto
 */
public class PatrolTaskManageDto implements Serializable {

    /**
     * Message :@Constants.Msg.SUCCESS_FULL
     * Code : @Constants.Code.CODE_NO_200
     * Detail : 详细信息
     * IsSuccess : false
     * Content : [{"TaskId":"Guid","TaskName":"任务名称","StartTime":"2018-10-10","EndTime":"2018-10-10","StoreSum":"20","ByMethod":"1","FrequencyCompary":"1","Frequency":"2","Times":"3","CheckerType":"1","CheckerTypeRemark":"按天","ByMethodRemark":"按月","StartTimeRemark":"","EndTimeRemark":""}]
     */

    private String Message;
    private String Code;
    private String Detail;
    /**
     * Primitive boolean, so it reads false whenever the flag is never set; isSuccess and
     * setSuccess are its only accessors.
     */
    private boolean IsSuccess;
    /**
     * Null until setContent is called; getContent hands back this same list reference rather than
     * a copy, so changes made through it affect this object.
     */
    private List<PatrolTaskManageDetail> Content;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public List<PatrolTaskManageDetail> getContent() {
        return Content;
    }

    public void setContent(List<PatrolTaskManageDetail> content) {
        Content = content;
    }

    /**
     * detailDto
     */
    public static class PatrolTaskManageDetail implements Serializable {
        /**
         * TaskId : Guid
         * TaskName : 任务名称
         * StartTime : 2018-10-10
         * EndTime : 2018-10-10
         * StoreSum : 20
         * ByMethod : 1
         * FrequencyCompary : 1
         * Frequency : 2
         * Times : 3
         * CheckerType : 1
         * CheckerTypeRemark : 按天
         * ByMethodRemark : 按月
         * StartTimeRemark :
         * EndTimeRemark :
         */

        private String TaskId;
        private String TaskName;
        /**
         * Start and end times stay as plain strings exactly as received; any comparison or
         * formatting must parse them first.
         */
        private String StartTime;
        private String EndTime;
        /**
         * The integer fields default to 0 when never set, so a 0 cannot be told apart from an
         * absent value here.
         */
        private int StoreSum;
        private int ByMethod;
        private int FrequencyCompary;
        private int Frequency;
        private int Times;
        private int CheckerType;
        /**
         * The remark strings are separate text fields held beside CheckerType, ByMethod, StartTime
         * and EndTime; nothing here keeps each remark in step with its value, so both must be set
         * together.
         */
        private String CheckerTypeRemark;
        private String ByMethodRemark;
        private String StartTimeRemark;
        private String EndTimeRemark;

        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String taskId) {
            TaskId = taskId;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String taskName) {
            TaskName = taskName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getCheckerTypeRemark() {
            return CheckerTypeRemark;
        }

        public void setCheckerTypeRemark(String checkerTypeRemark) {
            CheckerTypeRemark = checkerTypeRemark;
        }

        public String getByMethodRemark() {
            return ByMethodRemark;
        }

        public void setByMethodRemark(String byMethodRemark) {
            ByMethodRemark = byMethodRemark;
        }

        public String getStartTimeRemark() {
            return StartTimeRemark;
        }

        public void setStartTimeRemark(String startTimeRemark) {
            StartTimeRemark = startTimeRemark;
        }

        public String getEndTimeRemark() {
            return EndTimeRemark;
        }

        public void setEndTimeRemark(String endTimeRemark) {
            EndTimeRemark = endTimeRemark;
        }

        public int getStoreSum() {
            return StoreSum;
        }

        public void setStoreSum(int storeSum) {
            StoreSum = storeSum;
        }

        public int getByMethod() {
            return ByMethod;
        }

        public void setByMethod(int byMethod) {
            ByMethod = byMethod;
        }

        public int getFrequencyCompary() {
            return FrequencyCompary;
        }

        public void setFrequencyCompary(int frequencyCompary) {
            FrequencyCompary = frequencyCompary;
        }

        public int getFrequency() {
            return Frequency;
        }

        public void setFrequency(int frequency) {
            Frequency = frequency;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int times) {
            Times = times;
        }

        public int getCheckerType() {
            return CheckerType;
        }

        public void setCheckerType(int checkerType) {
            CheckerType = checkerType;
        }


    }


}
