/*
 * Bundles a store id, task date, classification id, sub-task id, a new sub-task id, an int detail
 * type and three boolean flags, and makes them Parcelable so Android can pass them between
 * components. writeToParcel and the Parcel constructor must write and read the same nine values in
 * the same order. CREATOR is the hook Android uses to rebuild an instance from that stream.
 */
package com.jh.precisecontrolcom.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamineBeforeBean implements Parcelable {
    private String storeId;
    private String taskDate;
    private String classificationId;
    private String subTaskId;
    /**
     * Upper-case field name; its accessors are getDetailType and setDetailType.
     */
    private int DetailType;
    private String newSubTaskId;
    private boolean isManager;
    private boolean isUpdate;
    private boolean isReorganize;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }


    /**
     * Reads in exactly the order writeToParcel writes: four strings, the int, two flag bytes,
     * newSubTaskId, then the last flag byte. Reordering one side without the other shifts every
     * later value.
     */
    protected ExamineBeforeBean(Parcel in) {
        storeId = in.readString();
        taskDate = in.readString();
        classificationId = in.readString();
        subTaskId = in.readString();
        DetailType=in.readInt();
        // Each flag travels as one byte; any non-zero byte reads back as true, and writeToParcel
        // writes only 1 or 0.
        isManager=in.readByte() != 0;
        isUpdate=in.readByte() != 0;
        newSubTaskId=in.readString();
        isReorganize=in.readByte() != 0;
    }

    public int getDetailType() {
        return DetailType;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getNewSubTaskId() {
        return newSubTaskId;
    }

    public void setNewSubTaskId(String newSubTaskId) {
        this.newSubTaskId = newSubTaskId;
    }

    public void setDetailType(int detailType) {
        DetailType = detailType;
    }

    public boolean isReorganize() {
        return isReorganize;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(taskDate);
        dest.writeString(classificationId);
        dest.writeString(subTaskId);
        dest.writeInt(DetailType);
        dest.writeByte((byte) (isManager ? 1 : 0));
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeString(newSubTaskId);
        // Written last, after newSubTaskId, to match the final read in the Parcel constructor.
        dest.writeByte(isReorganize?(byte)1:(byte)0);


    }
    public void setReorganize(boolean reorganize) {
        isReorganize = reorganize;
    }

    public static final Creator<ExamineBeforeBean> CREATOR = new Creator<ExamineBeforeBean>() {
        @Override
        public ExamineBeforeBean createFromParcel(Parcel in) {
            return new ExamineBeforeBean(in);
        }

        @Override
        public ExamineBeforeBean[] newArray(int size) {
            return new ExamineBeforeBean[size];
        }
    };

    /**
     * Strings start null, DetailType starts at 0 and all three flags start false until setters
     * run.
     */
    public ExamineBeforeBean() {
    }
}
