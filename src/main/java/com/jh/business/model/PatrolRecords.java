/*
 * A patrol record summary with id, location, store name, submit-time text, remark, colour,
 * enforcement result and whether enforcement is needed. It can be parcelled, serialized, and
 * sorted by store name. Two static helpers filter a list into a new list. They match a substring
 * against the store name or location, or against the submit-time text, and keep the input order.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolRecords  implements Comparable<PatrolRecords>, Serializable,Parcelable {
    private static final long serialVersionUID = 1L;
    private String Id; // 巡店记录id;
    private String Location;// 地址
    private String StoreName;
    private String SubDateStr;// 提交时间字符串
    private String Remark;// 备注
    private String Color;
    private boolean IsNeedEnforce;//是否需要执法
    private String EnforceResult;//执法结果为空  执法进行中 执法完成
    
    /**
     * The seven strings are written first and the boolean last, as byte 1 or 0, because Parcel
     * here writes strings and bytes. The Parcel constructor reads them back in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Location);
        dest.writeString(StoreName);
        dest.writeString(SubDateStr);
        dest.writeString(Remark);
        dest.writeString(Color);
        dest.writeString(EnforceResult);
        dest.writeByte((byte) (IsNeedEnforce ? 1 : 0));
        
    }
    
    /**
     * This constructor takes every string but leaves IsNeedEnforce at its default of false.
     */
    public PatrolRecords(String id,String location,String storeName,String subDateStr,String remark,String color, String enforceResult){
        super();
        this.Id=id;
        this.Location=location;
        this.StoreName=storeName;
        this.SubDateStr=subDateStr;
        this.Remark=remark;
        this.Color=color;
        this.EnforceResult = enforceResult;
    }
    public PatrolRecords(){
        super();
    }
    /**
     * This constructor sets only the id and enforcement flag. All string fields stay null, so
     * likeString skips the record and compareTo throws on it.
     */
    public PatrolRecords(String id,boolean isNeedEnforce){
        super();
        this.Id=id;
        this.IsNeedEnforce=isNeedEnforce;
    }
    
    public PatrolRecords(Parcel parcel) {
        Id = parcel.readString();
        Location = parcel.readString();
        StoreName = parcel.readString();
        SubDateStr = parcel.readString();
        Remark = parcel.readString();
        Color = parcel.readString();
        EnforceResult = parcel.readString();
        // Any non-zero byte becomes true, matching the 1 and 0 written above.
        IsNeedEnforce = parcel.readByte() != 0;
    }
    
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
        return 0;
    }
    public static final Parcelable.Creator<PatrolRecords> CREATOR = new Parcelable.Creator<PatrolRecords>() {
        
        
        @Override
        public PatrolRecords[] newArray(int size) {
            return new PatrolRecords[size];
        }
        
        @Override
        public PatrolRecords createFromParcel(Parcel source) {
            return new PatrolRecords(source);
        }
    };
    
    public static List<PatrolRecords> likeString(List<PatrolRecords> shopList, String likename) {
        // The input list is not modified, and a null input list throws NullPointerException from
        // size().
        List<PatrolRecords> SelectList = new ArrayList<PatrolRecords>();
        // Matching is a case-sensitive substring test on the store name or location, with null or
        // empty fields skipped. For example, likename "Mall" keeps a store named "East Mall" but
        // not "east mall". An empty likename matches every record whose name or location is
        // non-empty, since indexOf("") returns 0.
        for (int i = 0; i < shopList.size(); i++) {
            String attrs = shopList.get(i).getStoreName();
            String location = shopList.get(i).getLocation();
            // 不为空，和后来返回值不为-1
            if ((!TextUtils.isEmpty(attrs) && attrs.indexOf(
                    likename) > -1) || (!TextUtils.isEmpty(location) && location.indexOf(likename) > -1)) {
                SelectList.add(shopList.get(i));
            }
        }
        return SelectList;
    }
    
  //筛选时间
    public static List<PatrolRecords> likeTime(List<PatrolRecords> shopList, String time) {
        // Keeps records whose submit-time text contains the given text anywhere. Records with a
        // null or empty time are dropped, and the result is a new list in input order.
        List<PatrolRecords> SelectList = new ArrayList<PatrolRecords>();
        for (int i = 0; i < shopList.size(); i++) {
            String attrs = shopList.get(i).getSubDateStr();
            // 不为空，和后来返回值不为-1
            if (!TextUtils.isEmpty(attrs) && attrs.indexOf(time) > -1) {
                SelectList.add(shopList.get(i));
            }
        }
        return SelectList;
    }

    /**
     * Orders by store name, ignoring case, so "apple" sorts before "Banana". A null name on either
     * side throws NullPointerException, so records from the id-only constructor cannot be sorted.
     */
    @Override
    public int compareTo(PatrolRecords another) {
       return getStoreName().compareToIgnoreCase(another.getStoreName());
    }

}
