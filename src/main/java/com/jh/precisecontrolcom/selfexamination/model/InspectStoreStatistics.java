/*
 * Holds one task's inspection statistics, counts, dates, rate and frequency, all as strings, and
 * lets them cross Android component boundaries as a Parcelable. writeToParcel writes a fixed
 * sequence of fields, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. Any numeric value must be parsed by the caller before it can be used as a number.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectStoreStatistics implements Parcelable{
    /**
     * Days is neither written by writeToParcel nor read by the Parcel constructor, so an instance
     * rebuilt from a parcel has Days null even when the original had it set.
     */
    private String Days;

    private String SelfInspectTypeId;//自检类型ID

    private String TaskId;//任务单ID

    private String Name;//任务单名称

    private String ActualFinish;//实际完成

    private String EstimateFinish;//预计完成

    private String StartTime;//起始时间

    private String EndTime;//结束时间

    /**
     * Stored as given; no numeric parsing or range check happens in this class.
     */
    private String Percentage;//完成率

    private String ByMethod;//分配方式

    private String FrequencyCompary;//频率单位

    private String Frequency;//频率

    private String Times;

    private String TaskTime;//任务时长

    /**
     * OverNum and PlanNum are strings, so comparing them as text gives wrong answers, e.g. "3"
     * sorts after "10"; parse both before comparing counts.
     */
    private String OverNum;//已检次数

    private String PlanNum;//预检次数

    /**
     * Leaves all sixteen fields null until setters assign them.
     */
    public InspectStoreStatistics(){

    }

    /**
     * Fills only TaskId and Name; the other fourteen fields stay null.
     */
    public InspectStoreStatistics(String taskId, String name) {
        this.TaskId = taskId;
        this.Name = name;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public String getSelfInspectTypeId() {
        return SelfInspectTypeId;
    }

    public void setSelfInspectTypeId(String selfInspectTypeId) {
        SelfInspectTypeId = selfInspectTypeId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getActualFinish() {
        return ActualFinish;
    }

    public void setActualFinish(String actualFinish) {
        ActualFinish = actualFinish;
    }

    public String getEstimateFinish() {
        return EstimateFinish;
    }

    public void setEstimateFinish(String estimateFinish) {
        EstimateFinish = estimateFinish;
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

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    public String getByMethod() {
        return ByMethod;
    }

    public void setByMethod(String byMethod) {
        ByMethod = byMethod;
    }

    public String getFrequencyCompary() {
        return FrequencyCompary;
    }

    public void setFrequencyCompary(String frequencyCompary) {
        FrequencyCompary = frequencyCompary;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getTimes() {
        return Times;
    }

    public void setTimes(String times) {
        Times = times;
    }

    public String getTaskTime() {
        return TaskTime;
    }

    public void setTaskTime(String taskTime) {
        TaskTime = taskTime;
    }

    public String getOverNum() {
        return OverNum;
    }

    public void setOverNum(String overNum) {
        OverNum = overNum;
    }

    public String getPlanNum() {
        return PlanNum;
    }

    public void setPlanNum(String planNum) {
        PlanNum = planNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SelfInspectTypeId);
        dest.writeString(this.TaskId);
        dest.writeString(this.Name);
        dest.writeString(this.ActualFinish);
        dest.writeString(this.EstimateFinish);
        dest.writeString(this.StartTime);
        dest.writeString(this.EndTime);
        dest.writeString(this.Percentage);
        dest.writeString(this.ByMethod);
        dest.writeString(this.FrequencyCompary);
        dest.writeString(this.Frequency);
        dest.writeString(this.Times);
        dest.writeString(this.TaskTime);
        dest.writeString(this.OverNum);
        dest.writeString(this.PlanNum);
    }

    /**
     * Android uses this creator to rebuild instances from a parcel and to allocate typed arrays;
     * rebuilding delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<InspectStoreStatistics> CREATOR = new Parcelable.Creator<InspectStoreStatistics>() {
        @Override
        public InspectStoreStatistics createFromParcel(Parcel source) {
            return new InspectStoreStatistics(source);
        }

        @Override
        public InspectStoreStatistics[] newArray(int size) {
            // Allocates a typed array of the requested size whose elements are all null; no
            // instances are created here.
            return new InspectStoreStatistics[size];
        }
    };

    /**
     * Mirrors the writeToParcel sequence one read per field; Days is skipped, so it keeps its
     * default null.
     */
    protected InspectStoreStatistics(Parcel in) {
        this.SelfInspectTypeId = in.readString();
        this.TaskId = in.readString();
        this.Name = in.readString();
        this.ActualFinish = in.readString();
        this.EstimateFinish = in.readString();
        this.StartTime = in.readString();
        this.EndTime = in.readString();
        this.Percentage = in.readString();
        this.ByMethod = in.readString();
        this.FrequencyCompary = in.readString();
        this.Frequency = in.readString();
        this.Times = in.readString();
        this.TaskTime = in.readString();
        this.OverNum = in.readString();
        this.PlanNum = in.readString();
    }
}
