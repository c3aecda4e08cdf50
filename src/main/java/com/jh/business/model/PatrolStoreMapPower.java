/*
 * Holds a store's id, name, address, type id, yearly inspection count and third-party id, and can
 * be passed as a Parcelable or serialized. Its compareTo treats every pair as equal. A stable sort
 * such as Collections.sort therefore leaves the order unchanged.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PatrolStoreMapPower implements Comparable<PatrolStoreMapPower>, Serializable, Parcelable{
    private static final long serialVersionUID = 1L;
    /**
     * Leaves every field null; values come from the setters or, through the Parcel constructor,
     * from a Parcel.
     */
    public PatrolStoreMapPower(){
        
    }
    
    /**
     * Writes StoreTypeId before ThirdStoreId even though the fields are declared the other way
     * round. The Parcel constructor reads in this write order, so both methods must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StoreId);
        dest.writeString(StoreName);
        dest.writeString(Address);
        dest.writeString(StoreTypeId);
        dest.writeString(InspectTimes);
        dest.writeString(ThirdStoreId);
    }
    
    public PatrolStoreMapPower(Parcel parcel) {
        StoreId = parcel.readString();
        StoreName = parcel.readString();
        Address = parcel.readString();
        StoreTypeId = parcel.readString();
        InspectTimes = parcel.readString();
        ThirdStoreId = parcel.readString();
    }
    
    /**
     * Android reads this field to rebuild objects; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PatrolStoreMapPower> CREATOR = new Parcelable.Creator<PatrolStoreMapPower>() {  
        public PatrolStoreMapPower[] newArray(int size) {  
            return new PatrolStoreMapPower[size];  
        }  
          
        @Override
        public PatrolStoreMapPower createFromParcel(Parcel source) {  
            return new PatrolStoreMapPower(source); 
        }
      };

    /**
     * 0 means the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // 门店Id
    private String StoreId;

    //门店名称
    private String StoreName;

    //门店地址
    private String Address;
    
    
    //第三方门店Id
    private String ThirdStoreId;

    //门店类型
    private String StoreTypeId;

    //本年度已巡检次数
    private String InspectTimes;

    public String getThirdStoreId() {
        return ThirdStoreId;
    }

    public void setThirdStoreId(String thirdStoreId) {
        ThirdStoreId = thirdStoreId;
    }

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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getStoreTypeId() {
        return StoreTypeId;
    }

    public void setStoreTypeId(String storeTypeId) {
        StoreTypeId = storeTypeId;
    }

    /**
     * The count is a string, so callers must parse it before using it as a number, and it is null
     * until set.
     */
    public String getInspectTimes() {
        return InspectTimes;
    }

    public void setInspectTimes(String inspectTimes) {
        InspectTimes = inspectTimes;
    }

    @Override
    public int compareTo(PatrolStoreMapPower another) {
        return 0;
    }
}
