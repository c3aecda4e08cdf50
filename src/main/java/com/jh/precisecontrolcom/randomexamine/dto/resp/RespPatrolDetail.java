/*
 * Holds the reply to a patrol detail query: a success flag, a code and a message, alongside the
 * patrol's id, distance, site text, scale, task name, task time, store id and a list of contact
 * people. Every field except Success is a string or a list reference, so missing values read as
 * null while Success reads false. The nested PeopleListBean holds one contact's name and phone,
 * each as plain text.
 */
package com.jh.precisecontrolcom.randomexamine.dto.resp;

import java.util.List;

public class RespPatrolDetail {

    /**
     * Success : true
     * Code : 200
     * Message : 获取成功
     */

    private String PatrolId;
    private String Distance;
    private String SiteEncry;
    private String Site;
    private String Scale;
    private String TaskName;
    private String TaskTime;
    private String StoreId;
    /**
     * A primitive boolean, so an instance that was never populated reports false, the same as an
     * explicit failure.
     */
    private boolean Success;
    /**
     * Kept as a string even though the sample shows a bare number, so compare it as text, for
     * example "200", not as an int.
     */
    private String Code;
    private String Message;
    /**
     * The getter returns this list reference directly, so changes made through the returned list
     * show up in this object.
     */
    private List<PeopleListBean> PeopleList;

    public String getPatrolId() {
        return PatrolId;
    }

    public void setPatrolId(String patrolId) {
        PatrolId = patrolId;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getSiteEncry() {
        return SiteEncry;
    }

    public void setSiteEncry(String siteEncry) {
        SiteEncry = siteEncry;
    }

    public String getSite() {
        return Site;
    }

    public void setSite(String site) {
        Site = site;
    }

    public String getScale() {
        return Scale;
    }

    public void setScale(String scale) {
        Scale = scale;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getTaskTime() {
        return TaskTime;
    }

    public void setTaskTime(String taskTime) {
        TaskTime = taskTime;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<PeopleListBean> getPeopleList() {
        return PeopleList;
    }

    public void setPeopleList(List<PeopleListBean> peopleList) {
        PeopleList = peopleList;
    }

    /**
     * Separate from the PeopleListBean nested in RespWorkList despite having the same two fields.
     * An object of one type cannot be passed where the other is expected.
     */
    public static class PeopleListBean {

        private String Name;
        private String Phone;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }
    }

}
