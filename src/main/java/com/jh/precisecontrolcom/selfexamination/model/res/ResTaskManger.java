/*
 * Models a task-management list response: a message, a success flag, a code, an integer Data
 * value, a detail object and a list of ContentBean task entries. Each ContentBean holds one task's
 * ids and names, scheduling values (method, frequency, days, times, start and end times), counts
 * of stores, subtasks, planned and finished runs, and a probability. Every field has a getter and
 * setter that store or return the value unchanged.
 */
package com.jh.precisecontrolcom.selfexamination.model.res;

import java.util.List;

/**
 * 任务管理列表
 */
public class ResTaskManger {


    /**
     * Message : string
     * IsSuccess : true
     * Code : string
     * Data : 0
     * Detail : string
     * Content : [{"TaskId":"string","Name":"string","SubName":"string","ByMethod":0,"Frequency":0,"FrequencyCompary":0,"Days":0,"Times":0,"StartTime":"string","StoreCount":0,"AnyStoreCount":0,"SubTaskCount":0,"PlanCount":0,"FinishCount":0,"Probability":0,"EndTime":"string"}]
     */

    private String Message;
    private boolean IsSuccess;
    /**
     * Code and Detail are declared Object even though the doc comment shows strings, so any
     * assigned value is kept as is and callers must check its type before casting.
     */
    private Object Code;
    /**
     * Data is a primitive int that defaults to 0, so an unset value cannot be told apart from a
     * real 0.
     */
    private int Data;
    private Object Detail;
    /**
     * Content stays null until set, so code looping over getContent() must handle null as well as
     * an empty list.
     */
    private List<ContentBean> Content;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * The getter name doubles the is prefix because the boolean field itself is named IsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public Object getCode() {
        return Code;
    }

    public void setCode(Object Code) {
        this.Code = Code;
    }

    public int getData() {
        return Data;
    }

    public void setData(int Data) {
        this.Data = Data;
    }

    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * Declared static, so a ContentBean can be created and used without an enclosing ResTaskManger
     * instance.
     */
    public static class ContentBean {
        /**
         * TaskId : string
         * Name : string
         * SubName : string
         * ByMethod : 0
         * Frequency : 0
         * FrequencyCompary : 0
         * Days : 0
         * Times : 0
         * StartTime : string
         * StoreCount : 0
         * AnyStoreCount : 0
         * SubTaskCount : 0
         * PlanCount : 0
         * FinishCount : 0
         * Probability : 0
         * EndTime : string
         */

        private String TaskId;
        private String Name;
        private String SubName;
        private int ByMethod;
        private int Frequency;
        private int FrequencyCompary;
        private int Days;
        private int Times;
        /**
         * StartTime and EndTime are plain strings with no parsing or format check, so whatever
         * text is set comes back unchanged.
         */
        private String StartTime;
        /**
         * StoreCount, AnyStoreCount and SubTaskCount default to 0 and are set independently; no
         * method sums or compares them.
         */
        private int StoreCount;
        private int AnyStoreCount;
        private int SubTaskCount;
        /**
         * PlanCount and FinishCount are independent ints; nothing here keeps FinishCount at or
         * below PlanCount or derives one from the other.
         */
        private int PlanCount;
        private int FinishCount;
        /**
         * Probability is an int, so it cannot hold a fractional value, and setProbability accepts
         * any int without a range check.
         */
        private int Probability;
        private String EndTime;

        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String TaskId) {
            this.TaskId = TaskId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getSubName() {
            return SubName;
        }

        public void setSubName(String SubName) {
            this.SubName = SubName;
        }

        public int getByMethod() {
            return ByMethod;
        }

        public void setByMethod(int ByMethod) {
            this.ByMethod = ByMethod;
        }

        public int getFrequency() {
            return Frequency;
        }

        public void setFrequency(int Frequency) {
            this.Frequency = Frequency;
        }

        public int getFrequencyCompary() {
            return FrequencyCompary;
        }

        public void setFrequencyCompary(int FrequencyCompary) {
            this.FrequencyCompary = FrequencyCompary;
        }

        public int getDays() {
            return Days;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public int getStoreCount() {
            return StoreCount;
        }

        public void setStoreCount(int StoreCount) {
            this.StoreCount = StoreCount;
        }

        public int getAnyStoreCount() {
            return AnyStoreCount;
        }

        public void setAnyStoreCount(int AnyStoreCount) {
            this.AnyStoreCount = AnyStoreCount;
        }

        public int getSubTaskCount() {
            return SubTaskCount;
        }

        public void setSubTaskCount(int SubTaskCount) {
            this.SubTaskCount = SubTaskCount;
        }

        public int getPlanCount() {
            return PlanCount;
        }

        public void setPlanCount(int PlanCount) {
            this.PlanCount = PlanCount;
        }

        public int getFinishCount() {
            return FinishCount;
        }

        public void setFinishCount(int FinishCount) {
            this.FinishCount = FinishCount;
        }

        public int getProbability() {
            return Probability;
        }

        public void setProbability(int Probability) {
            this.Probability = Probability;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }
    }
}
