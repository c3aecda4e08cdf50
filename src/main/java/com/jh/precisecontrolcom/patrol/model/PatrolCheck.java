/*
 * Describes one patrol check item. It holds an id, status, picture, remark, text and store type, a
 * level, string-valued required, hide and fixed markers, a checked marker, a default image and two
 * image counters. Instances move through both Java serialization and Android parcels. The Parcel
 * constructor and writeToParcel form a pair that must keep the same field order. The only declared
 * constructor takes a Parcel, so Java code that calls new builds an instance from a parcel,
 * usually through CREATOR.
 */
package com.jh.precisecontrolcom.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PatrolCheck implements Serializable,Parcelable {
    /**
     * The same number appears in PatrolCheckResult and PatrolCheckSubmit. Java serialization
     * checks it per class, so sharing the value does not link the classes.
     */
    private static final long serialVersionUID = 8321219671452488158L;

    private String Id;
    /**
     * This default, like the "0" for isChecked, holds only until the Parcel constructor runs. That
     * constructor overwrites both with whatever the parcel holds, null included.
     */
    private String Status="1";
    private String Picture;
    private String Remark;
    private String Text;
    private String StoreTypeId;
    private String LevelId;
    private String IsRequired;
    private String IsHide;
    private String IsFixed;
    private String isChecked="0";
    /**
     * These three are public and also have getters and setters, so direct field writes and setter
     * calls share one state.
     */
    public String defaultImg;
    public int imgNum=0;
    public int imgNumDes=0;


    /**
     * Read order is fixed by writeToParcel: isChecked comes after StoreTypeId and before LevelId,
     * not where it is declared, and the two image counters are read last as ints.
     */
    public PatrolCheck(Parcel parcel){
        Id=parcel.readString();
        Status=parcel.readString();
        Picture=parcel.readString();
        Remark=parcel.readString();
        Text=parcel.readString();
        StoreTypeId=parcel.readString();
        isChecked=parcel.readString();
        LevelId=parcel.readString();
        IsRequired=parcel.readString();
        IsHide=parcel.readString();
        IsFixed=parcel.readString();
        defaultImg=parcel.readString();
        imgNum=parcel.readInt();
        imgNumDes=parcel.readInt();

    }

    /**
     * Writes twelve strings and then two ints. Any field added here must be read at the same
     * position in the Parcel constructor, or every later value shifts.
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
        dest.writeString(IsHide);
        dest.writeString(IsFixed);
        dest.writeString(defaultImg);
        dest.writeInt(imgNum);
        dest.writeInt(imgNumDes);
    }

    /**
     * Android calls createFromParcel to rebuild an item and newArray to size arrays of them.
     */
    public static final Parcelable.Creator<PatrolCheck> CREATOR = new Parcelable.Creator<PatrolCheck>() {
        @Override
        public PatrolCheck[] newArray(int size) {
            return new PatrolCheck[size];
        }

        @Override
        public PatrolCheck createFromParcel(Parcel source) {
            return new PatrolCheck(source);
        }
    };

    public String getIsHide() {
        return IsHide;
    }

    public void setIsHide(String isHide) {
        IsHide = isHide;
    }

    public String getIsFixed() {
        return IsFixed;
    }

    public void setIsFixed(String isFixed) {
        IsFixed = isFixed;
    }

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

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getStoreTypeId() {
        return StoreTypeId;
    }

    public void setStoreTypeId(String storeTypeId) {
        StoreTypeId = storeTypeId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }

    public int getImgNum() {
        return imgNum;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public int getImgNumDes() {
        return imgNumDes;
    }

    public void setImgNumDes(int imgNumDes) {
        this.imgNumDes = imgNumDes;
    }

}
