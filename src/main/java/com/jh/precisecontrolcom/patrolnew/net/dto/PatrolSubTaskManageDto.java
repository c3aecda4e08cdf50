/*
 * Holds one server response for a list of sub-tasks: status fields (message, code, detail, success
 * flag) plus a Content list of PatrolSubTaskManageDetail rows, each carrying a task id, sub-task
 * name, a finish rate kept as text and three integer counts. Both the wrapper and the nested row
 * class implement Serializable, so a filled instance can go through Java serialization as long as
 * the list put into Content is itself serializable. Accessors only store and return fields;
 * nothing is checked or defaulted.
 */
package com.jh.precisecontrolcom.patrolnew.net.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 巡店任务管理子任务Dto
 */
public class PatrolSubTaskManageDto implements Serializable {

    private String Message;
    private String Code;
    private String Detail;
    /**
     * Primitive boolean, so it reads false until setSuccess is called; isSuccess and setSuccess
     * are its only accessors.
     */
    private boolean IsSuccess;
    private List<PatrolSubTaskManageDetail> Content;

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

    /**
     * Returns the stored list reference as is, which is null until setContent is called, so
     * callers should check before iterating.
     */
    public List<PatrolSubTaskManageDetail> getContent() {
        return Content;
    }

    public void setContent(List<PatrolSubTaskManageDetail> content) {
        Content = content;
    }


    public static class PatrolSubTaskManageDetail implements Serializable {
        private String TaskId;
        private String SubTaskName;
        /**
         * The finish rate is held as a String, so any arithmetic on it needs parsing by the
         * caller.
         */
        private String FinishRate;
        private int IdentifyNumber;
        private int UnFinishCount;

        public int getFinishCount() {
            return FinishCount;
        }

        public void setFinishCount(int finishCount) {
            FinishCount = finishCount;
        }

        private int FinishCount;

        public String getTaskId() {
            return TaskId;
        }

        public String getSubTaskName() {
            return SubTaskName;
        }

        public void setSubTaskName(String subTaskName) {
            SubTaskName = subTaskName;
        }

        public void setTaskId(String taskId) {
            TaskId = taskId;
        }

        public String getFinishRate() {
            return FinishRate;
        }

        public void setFinishRate(String finishRate) {
            FinishRate = finishRate;
        }

        public int getIdentifyNumber() {
            return IdentifyNumber;
        }

        public void setIdentifyNumber(int identifyNumber) {
            IdentifyNumber = identifyNumber;
        }

        public int getUnFinishCount() {
            return UnFinishCount;
        }

        public void setUnFinishCount(int unFinishCount) {
            UnFinishCount = unFinishCount;
        }

    }
}
