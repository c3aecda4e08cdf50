/*
 * Holds a store's id, name, address, number and status, and can cross Android component boundaries
 * as a Parcelable or be serialized. compareTo orders stores by name without regard to case, so
 * Collections.sort can put a list in alphabetical order. The static likeString filter keeps the
 * stores whose names contain a search string.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡检门店
 * 
 * 
 */
public class PatrolStore implements Comparable<PatrolStore>, Serializable, Parcelable{
    
    private static final long serialVersionUID = 1L;
    public PatrolStore(){
        
    }
    public PatrolStore(String storeId, String storeName, String address, String storeNum, String storeStatus) {
        StoreId = storeId;
        StoreName = storeName;
        Address = address;
        this.storeNum = storeNum;
        this.storeStatus = storeStatus;
    }

    private String StoreId;

    private String StoreName;
    private String Address;
    private String storeNum;

    private String storeStatus;
    
    /**
     * Writes the five strings in the order the Parcel constructor reads them back, so both methods
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StoreId);
        dest.writeString(StoreName);
        dest.writeString(Address);
        dest.writeString(storeNum);
        dest.writeString(storeStatus);
    }
    
    public PatrolStore(Parcel parcel) {
        StoreId = parcel.readString();
        StoreName = parcel.readString();
        Address = parcel.readString();
        storeNum = parcel.readString();
        storeStatus = parcel.readString();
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

    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    /*
     * 模糊搜索
     */
    public static List<PatrolStore> likeString(List<PatrolStore> shopList, String likename) {
        // Builds a new list and leaves shopList unchanged. The match is case-sensitive: with names
        // "City Mart" and "Park" and likename "Mart", indexOf gives 5 and -1, so only "City Mart"
        // is returned. An empty likename gives index 0 for every name and keeps every store. A
        // null likename, or a store with a null name, throws NullPointerException. Each store,
        // kept or not, is printed to standard output.
        List<PatrolStore> selectList = new ArrayList<PatrolStore>();
        // 遍历门店名称
        for (int i = 0; i < shopList.size(); i++) {
            // 判断名称是否包含 like字符串
            if (shopList.get(i).getStoreName().indexOf(likename) > -1) {
                System.out.println("执行了remove操作，移除的门店为" + shopList.get(i).getStoreName());
                selectList.add(shopList.get(i));
            }
            else
            {
                System.out.println("执行了unremove操作，门店为" + shopList.get(i).getStoreName());
            }
        }

        return selectList;
    }

    @Override
    public int compareTo(PatrolStore another) {
        // Compares names ignoring case, so "apple" sorts before "Banana"; a null name on either
        // object throws NullPointerException.
        return getStoreName().compareToIgnoreCase(another.getStoreName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PatrolStore> CREATOR = new Parcelable.Creator<PatrolStore>() {
        @Override
        public PatrolStore createFromParcel(Parcel source) {
            return new PatrolStore(source);
        }

        @Override
        public PatrolStore[] newArray(int size) {
            return new PatrolStore[size];
        }
    };
}
