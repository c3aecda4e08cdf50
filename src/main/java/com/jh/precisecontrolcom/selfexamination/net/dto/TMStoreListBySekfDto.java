/*
 * Holds a self-inspection store-list response. On top of whatever PatrolCreateReformDto carries,
 * Content is a list of ContentDto rows, one per store. Each row nests a StoreTaskInfoList of
 * StoreTaskList entries holding per-type task counts. Counts are kept as strings and the
 * completion rate as a boxed Float. Nothing here computes or checks values, so totals and rate are
 * only as consistent as whoever sets them.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;
import java.util.List;

public class TMStoreListBySekfDto extends PatrolCreateReformDto implements Serializable {
    /**
     * Fixed at 1L so Java serialization does not derive a version from the class shape; changing
     * it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until set and never replaced with an empty list, so callers must check before
     * iterating.
     */
    private List<ContentDto> Content;

    public List<ContentDto> getContent() {
        return Content;
    }

    public void setContent(List<ContentDto> content) {
        Content = content;
    }

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing
     * TMStoreListBySekfDto, so outside code creates one with outerInstance.new StoreTaskList().
     * Both counts are strings, so showing "3 of 5" or summing needs parsing.
     */
    public class StoreTaskList{
        private String Name;//类型名称
        private String OverTaskCount;//已完成任务数
        private String TaskCount;//任务总数

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getOverTaskCount() {
            return OverTaskCount;
        }

        public void setOverTaskCount(String overTaskCount) {
            OverTaskCount = overTaskCount;
        }

        public String getTaskCount() {
            return TaskCount;
        }

        public void setTaskCount(String taskCount) {
            TaskCount = taskCount;
        }
    }

    /**
     * Describes one store, and like StoreTaskList it needs an enclosing instance. NoDoCount,
     * TaskCount and FinishedCount are stored independently, and nothing ties NoDoCount plus
     * FinishedCount to TaskCount or derives FinishedRate from them.
     */
    public class ContentDto{
        private String StoreId;//门店ID
        private String StoreName;//门店名字
        private String StoreSecType;//门店子类型
        private String StoreSecTypeId;//门店子类型ID
        private String Address;//门店地址
        private String Tel;//门店电话
        private String NoDoCount;//未执行的自查任务数,
        private String TaskCount;//自查任务总数
        private String FinishedCount;//已完成的次数
        /**
         * Boxed, so it is null when never set, and unboxing it into a float then throws
         * NullPointerException.
         */
        private Float FinishedRate;//任务完成率

        public Float getFinishedRate() {
            return FinishedRate;
        }

        public void setFinishedRate(Float finishedRate) {
            FinishedRate = finishedRate;
        }

        /**
         * Defaults to false. Under JavaBeans naming, isResultEd/setResultEd expose a property
         * called resultEd, not isResultEd, which matters to anything that binds by property name.
         */
        private boolean isResultEd = false;

        public boolean isResultEd() {
            return isResultEd;
        }

        public void setResultEd(boolean resultEd) {
            isResultEd = resultEd;
        }

        //是否可执行，false：不可执行，true：可执行,
        private String TodoState;//可执行状态

        public String getTodoState() {
            return TodoState;
        }

        public void setTodoState(String todoState) {
            TodoState = todoState;
        }

        public String getFinishedCount() {
            return FinishedCount;
        }

        public void setFinishedCount(String finishedCount) {
            FinishedCount = finishedCount;
        }

        public List<StoreTaskList> getStoreTaskInfoList() {
            return StoreTaskInfoList;
        }

        public void setStoreTaskInfoList(List<StoreTaskList> storeTaskInfoList) {
            StoreTaskInfoList = storeTaskInfoList;
        }

        /**
         * Per-type breakdown for this store, one StoreTaskList per type; null until set.
         */
        private List<StoreTaskList> StoreTaskInfoList;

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

        public String getStoreSecType() {
            return StoreSecType;
        }

        public void setStoreSecType(String storeSecType) {
            StoreSecType = storeSecType;
        }

        public String getStoreSecTypeId() {
            return StoreSecTypeId;
        }

        public void setStoreSecTypeId(String storeSecTypeId) {
            StoreSecTypeId = storeSecTypeId;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String tel) {
            Tel = tel;
        }

        public String getNoDoCount() {
            return NoDoCount;
        }

        public void setNoDoCount(String noDoCount) {
            NoDoCount = noDoCount;
        }

        public String getTaskCount() {
            return TaskCount;
        }

        public void setTaskCount(String taskCount) {
            TaskCount = taskCount;
        }
    }

}
