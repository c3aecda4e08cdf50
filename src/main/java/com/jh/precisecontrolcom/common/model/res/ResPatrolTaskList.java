/*
 * Models the patrol task list response: the envelope of message, success flag, code, detail and an
 * empty Data part, with the tasks as a list in Content. Each Content entry gives a task id, a
 * sub-task id, a display name and start and end dates, all strings stored as received.
 */
package com.jh.precisecontrolcom.common.model.res;

import java.io.Serializable;
import java.util.List;

/**
 * 巡店任务列表
 */

public class ResPatrolTaskList {

    /**
     * Content : [{"TaskId":"72af16f8-42a3-4b89-f75a-08d7851b04bc","SubTaskId":"79e9aa97-91bc-4f60-9b51-b1801c1883ab","Name":"任务1","StartTime":"2019-12-05","EndTime":"2019-12-10"},{"TaskId":"72af16f8-42a3-4b89-f75a-08d7851b04bc","SubTaskId":"d702d61c-d094-4030-aed7-22fe8f3cd8d5","Name":"ccc","StartTime":"2019-12-05","EndTime":"2019-12-05"}]
     * Message : null
     * IsSuccess : false
     * Code : 0
     * Data : {}
     * Detail : null
     */

    private List<Content> Content;
    private String Message;
    private boolean IsSuccess;
    private String Code;
    /**
     * Typed with the empty inner Data class, so it carries no values even when the response sends
     * an object.
     */
    private Data Data;
    private String Detail;

    public void setContent(List<Content> Content) {
        this.Content = Content;
    }

    public List<Content> getContent() {
        return this.Content;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return this.IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return this.Code;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return this.Data;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getDetail() {
        return this.Detail;
    }

    /**
     * A non-static inner class with no fields, so any instance needs an enclosing
     * ResPatrolTaskList.
     */
    public class Data {

    }

    /**
     * Static and Serializable, unlike the outer response, so a single task entry can be serialized
     * and passed on by itself.
     */
    public static class Content implements Serializable {
        /**
         * TaskId : 72af16f8-42a3-4b89-f75a-08d7851b04bc
         * SubTaskId : 79e9aa97-91bc-4f60-9b51-b1801c1883ab
         * Name : 任务1
         * StartTime : 2019-12-05
         * EndTime : 2019-12-10
         */

        private String TaskId;
        /**
         * As the sample shows, several entries can share one TaskId, so SubTaskId is the field
         * that tells them apart.
         */
        private String SubTaskId;
        private String Name;
        /**
         * Start and end are date strings that are never parsed here.
         */
        private String StartTime;
        private String EndTime;

        public void setTaskId(String TaskId) {
            this.TaskId = TaskId;
        }

        public String getTaskId() {
            return this.TaskId;
        }

        public void setSubTaskId(String SubTaskId) {
            this.SubTaskId = SubTaskId;
        }

        public String getSubTaskId() {
            return this.SubTaskId;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return this.Name;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getStartTime() {
            return this.StartTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getEndTime() {
            return this.EndTime;
        }
    }
}
