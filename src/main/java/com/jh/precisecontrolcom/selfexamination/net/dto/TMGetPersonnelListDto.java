/*
 * Adds a list of ContentDto rows to the members of PatrolCreateReformDto. Each row holds store
 * identity and contact data, the checking personnel, the task name, patrol start and end times, a
 * set of Remark strings, and a staged processing result with its pictures. ContentDto is a
 * non-static inner class, so each row needs an enclosing TMGetPersonnelListDto to be created.
 * Every accessor stores or returns its field as is, so null means the value was never set.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TMGetPersonnelListDto extends PatrolCreateReformDto implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This Content field belongs to the subclass; any Content field in PatrolCreateReformDto is
     * hidden rather than replaced, and the accessors here reach only this one.
     */
    private List<ContentDto> Content;


    public List<ContentDto> getContent() {
        return Content;
    }

    public void setContent(List<ContentDto> content) {
        Content = content;
    }

    /**
     * Each accessor pair maps one-to-one to the field of the same name; fields are spread through
     * the class, and their declaration order has no effect.
     */
    public class ContentDto{
        private String StoreId;
        private String PatrolSubTasksId;

        /**
         * Each Remark accessor passes its String through unchanged, and nothing links a remark to
         * its value field, so keeping StartTimeRemark in step with StartTime is up to the caller.
         */
        public String getDistanceRemark() {
            return DistanceRemark;
        }

        public void setDistanceRemark(String distanceRemark) {
            DistanceRemark = distanceRemark;
        }

        public String getDayRemark() {
            return DayRemark;
        }

        public void setDayRemark(String dayRemark) {
            DayRemark = dayRemark;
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

        public String getStoreTelRemark() {
            return StoreTelRemark;
        }

        public void setStoreTelRemark(String storeTelRemark) {
            StoreTelRemark = storeTelRemark;
        }

        public String getStoreAddressRemark() {
            return StoreAddressRemark;
        }

        public void setStoreAddressRemark(String storeAddressRemark) {
            StoreAddressRemark = storeAddressRemark;
        }

        public String getStoreSecTypeRemark() {
            return StoreSecTypeRemark;
        }

        public void setStoreSecTypeRemark(String storeSecTypeRemark) {
            StoreSecTypeRemark = storeSecTypeRemark;
        }

        /**
         * responsible_appId;
         */
        private String AppId;
        /**
         * 阶段性处理说明
         */
        private String ProcessResult;
        /**
         * 阶段性处理说明图片
         */
        private ArrayList<String> Picture;

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String appId) {
            AppId = appId;
        }

        public String getProcessResult() {
            return ProcessResult;
        }

        public void setProcessResult(String processResult) {
            ProcessResult = processResult;
        }

        /**
         * Returns the stored ArrayList itself, so adding to it changes this row; because the field
         * and accessors are typed ArrayList, a plain List must be copied into an ArrayList before
         * it can go to setPicture.
         */
        public ArrayList<String> getPicture() {
            return Picture;
        }

        public void setPicture(ArrayList<String> picture) {
            Picture = picture;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getPersonnelId() {
            return PersonnelId;
        }

        public void setPersonnelId(String personnelId) {
            PersonnelId = personnelId;
        }

        public String getPatrolSubTasksId() {
            return PatrolSubTasksId;
        }

        public void setPatrolSubTasksId(String patrolSubTasksId) {
            PatrolSubTasksId = patrolSubTasksId;
        }

        /**
         * PersonnelId holds an id, while Personnel below holds the text for the checking staff;
         * the class does not keep the two in agreement.
         */
        private String PersonnelId;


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

        public String getPersonnel() {
            return Personnel;
        }

        public void setPersonnel(String personnel) {
            Personnel = personnel;
        }

        /**
         * StartTime and EndTime are raw strings, so ordering or comparing them requires parsing,
         * and the class never checks that the start comes before the end.
         */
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

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String taskName) {
            TaskName = taskName;
        }

        /**
         * 店铺名称
         */
        private String StoreName;
        /**
         * 店铺地址
         */
        private String StoreAddress;
        /**
         * These seven remark strings have no defaults and are independent of the value fields;
         * only the accessors above read or write them.
         */
        private String DistanceRemark;
        private String DayRemark;
        private String StartTimeRemark;
        private String EndTimeRemark;
        private String StoreTelRemark;
        private String StoreAddressRemark;
        private String StoreSecTypeRemark;
        /**
         * 店铺手机号
         */
        private String StoreTel;
        /**
         * 检查人员
         */
        private String Personnel;
        /**
         * 巡店开始时间
         */
        private String StartTime;
        /**
         * 巡店结束时间
         */
        private String EndTime;
        /**
         * 任务名称
         */
        private String TaskName;


    }
}
