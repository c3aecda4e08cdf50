/*
 * Holds one inspection item result as strings: status, task id, picture, remark, option text,
 * store type, checked flag, level id and required flag. It can pass between Android components as
 * a Parcelable, where the Parcel constructor and writeToParcel must handle the nine fields in the
 * same order. It can also go through Java serialization with a fixed serialVersionUID. CREATOR is
 * the entry Android uses to rebuild instances from a Parcel.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PatrolScanResultReq implements Serializable, Parcelable {

    /**
     * 状态
     */
    private String Status;

    /**
     * 任务id
     */
    private String Id;

    /**
     * 图片url
     */
    private String Picture;

    /**
     * 备注
     */
    private String Remark;

    /**
     * 选项
     */
    private String Text;

    /**
     * 绑定门店类型 ID
     */
    private String StoreTypeId;

    /**
     * The initializer runs before the Parcel constructor body, which then replaces this value with
     * the string read from the Parcel, null included.
     */
    private String isChecked = "0";

    /**
     * 巡检标准分级Id
     */
    private String LevelId;

    /**
     * 是否必填
     */
    private String IsRequired;

    private static final long serialVersionUID = 8321219671452488158L;

    /**
     * The only constructor here takes a Parcel. It reads Id first and Status second, the reverse
     * of the field declarations, because that is the order writeToParcel writes them. Each
     * readString call pairs with the writeString at the same position, so a new field must go in
     * at the same position in both methods.
     */
    public PatrolScanResultReq(Parcel parcel) {
        Id = parcel.readString();
        Status = parcel.readString();
        Picture = parcel.readString();
        Remark = parcel.readString();
        Text = parcel.readString();
        StoreTypeId = parcel.readString();
        isChecked = parcel.readString();
        LevelId = parcel.readString();
        IsRequired = parcel.readString();
    }

    /**
     * Writes the nine strings in the order the Parcel constructor reads them; a null field is
     * written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Status);
        dest.writeString(Picture);
        dest.writeString(Remark);
        dest.writeString(Text);
        dest.writeString(StoreTypeId);
        dest.writeString(isChecked);
        dest.writeString(LevelId);
        dest.writeString(IsRequired);
    }

    /**
     * Android looks up this public static field by name to rebuild objects; createFromParcel
     * delegates to the Parcel constructor and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<PatrolScanResultReq> CREATOR = new Parcelable.Creator<PatrolScanResultReq>() {
        public PatrolScanResultReq[] newArray(int size) {
            return new PatrolScanResultReq[size];
        }

        @Override
        public PatrolScanResultReq createFromParcel(Parcel source) {
            return new PatrolScanResultReq(source);
        }
    };

    public String getLevelId() {
        return LevelId;
    }

    public void setLevelId(String levelId) {
        LevelId = levelId;
    }

    public String getIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(String isRequired) {
        IsRequired = isRequired;
    }

    /**
     * @return the isChecked
     */
    public String getIsChecked() {
        return isChecked;
    }

    /**
     * @param isChecked the isChecked to set
     */
    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * @return the storeTypeId
     */
    public String getStoreTypeId() {
        return StoreTypeId;
    }

    /**
     * @param storeTypeId the storeTypeId to set
     */
    public void setStoreTypeId(String storeTypeId) {
        StoreTypeId = storeTypeId;
    }

    /**
     * @return the id
     */
    public String getId() {
        return Id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        Id = id;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return Status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        Status = status;
    }

    /**
     * @return the picture
     */
    public String getPicture() {
        return Picture;
    }

    /**
     * @param picture the picture to set
     */
    public void setPicture(String picture) {
        Picture = picture;
    }

    /***
     * @return the remark
     */
    public String getRemark() {
        return Remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * @return the text
     */
    public String getText() {
        return Text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        Text = text;
    }

    @Override
    public int describeContents() {
        // 0 means the written data holds no file descriptors.
        return 0;
    }
}
