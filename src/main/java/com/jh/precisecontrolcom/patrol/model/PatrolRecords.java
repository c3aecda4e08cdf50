/*
 * Represents one patrol record. It is Parcelable and Serializable for passing between components,
 * and Comparable by store name for sorting. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them: Id, Location, StoreName, SubDateStr, Remark, Color,
 * EnforceResult, then the IsNeedEnforce byte. likeString and likeTime are static filters that
 * build a new list of matches and leave the input list unchanged.
 */
package com.jh.precisecontrolcom.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolRecords implements Comparable<PatrolRecords>, Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Does not set IsNeedEnforce, which keeps its default of false.
     */
    public PatrolRecords(String id, String location, String storeName, String subDateStr, String remark, String color, String enforceResult) {
        super();
        Id = id;
        Location = location;
        StoreName = storeName;
        SubDateStr = subDateStr;
        Remark = remark;
        Color = color;
        EnforceResult = enforceResult;
    }

    public PatrolRecords() {
        super();
    }

    /**
     * Only Id and the flag are set, so every string field stays null. compareTo needs a non-null
     * StoreName and likeTime a non-null SubDateStr before such a record can be used with them.
     */
    public PatrolRecords(String id, boolean IsNeedEnforce) {
        super();
        Id = id;
        this.IsNeedEnforce = IsNeedEnforce;
    }

    private String Id;
    private String Location;
    private String SubDateStr;
    private String Remark;
    private String Color;
    private String StoreName;
    private String EnforceResult;
    private boolean IsNeedEnforce;

    public boolean isIsNeedEnforce() {
        return IsNeedEnforce;
    }

    public void setIsNeedEnforce(boolean isNeedEnforce) {
        IsNeedEnforce = isNeedEnforce;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getSubDateStr() {
        return SubDateStr;
    }

    public void setSubDateStr(String subDateStr) {
        SubDateStr = subDateStr;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getEnforceResult() {
        return EnforceResult;
    }

    public void setEnforceResult(String enforceResult) {
        EnforceResult = enforceResult;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Location);
        dest.writeString(this.StoreName);
        dest.writeString(this.SubDateStr);
        dest.writeString(this.Remark);
        dest.writeString(this.Color);
        dest.writeString(this.EnforceResult);
        // The boolean travels as one byte, 1 for true and 0 for false, and the Parcel constructor
        // turns it back with readByte() != 0.
        dest.writeByte(IsNeedEnforce ? (byte) 1 : (byte) 0);

    }

    /**
     * The read order must mirror writeToParcel; swapping two readString calls would silently swap
     * those values, for example Location and StoreName.
     */
    public PatrolRecords(Parcel in) {
        this.Id = in.readString();
        this.Location = in.readString();
        this.StoreName = in.readString();
        this.SubDateStr = in.readString();
        this.Remark = in.readString();
        this.Color = in.readString();
        this.EnforceResult = in.readString();
        this.IsNeedEnforce = in.readByte() != 0;
    }


    /**
     * Performs a case-sensitive substring match on store name or location, skipping empty or null
     * fields. For example, likename "East" keeps a record with StoreName "East Gate" or Location
     * "Eastside". An empty likename keeps every record that has a non-empty name or location.
     * likename itself must be non-null.
     */
    public static List<PatrolRecords> likeString(List<PatrolRecords> shopList, String likename) {
        List<PatrolRecords> selectList = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            String storeName = shopList.get(i).getStoreName();
            String location = shopList.get(i).getLocation();
            if ((!TextUtils.isEmpty(storeName) && storeName.indexOf(likename) > -1)
                    || (!TextUtils.isEmpty(location) && location.indexOf(likename) > -1)) {
                selectList.add(shopList.get(i));
            }
        }
        return selectList;
    }

    /**
     * Performs a plain substring test, so a partial value such as "12" keeps any record whose
     * SubDateStr contains "12". SubDateStr is not checked for empty, so every record passed must
     * carry a non-null one.
     */
    public static List<PatrolRecords> likeTime(List<PatrolRecords> shopList, String time) {
        List<PatrolRecords> selectList = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            if (shopList.get(i).getSubDateStr().indexOf(time) > -1) {
                selectList.add(shopList.get(i));
            }
        }
        return selectList;
    }

    @Override
    public int compareTo(PatrolRecords another) {
        // Orders by store name ignoring case, so "abc" and "ABC" compare as equal; both names must
        // be non-null.
        return getStoreName().compareToIgnoreCase(another.getStoreName());
    }

    /**
     * Parcelable needs this static factory to rebuild records; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<PatrolRecords> CREATOR = new Creator<PatrolRecords>() {
        @Override
        public PatrolRecords[] newArray(int size) {
            return new PatrolRecords[size];
        }

        @Override
        public PatrolRecords createFromParcel(Parcel source) {
            return new PatrolRecords(source);
        }
    };
}
