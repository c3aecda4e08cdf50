/*
 * Holds five store strings, with the same fields and parcel order as PatrolShop, and moves them
 * between Android components as a Parcelable or through Java serialization. Unlike PatrolShop it
 * has no search or storage helpers, and its ordering treats all instances alike.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PatrolStoreMapPower implements Comparable<PatrolStoreMapPower>,
		Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	
	public static final Parcelable.Creator<PatrolStoreMapPower> CREATOR = new Parcelable.Creator<PatrolStoreMapPower>() {

		@Override
		public PatrolStoreMapPower[] newArray(int size) {
			return new PatrolStoreMapPower[size];
		}

		@Override
		public PatrolStoreMapPower createFromParcel(Parcel source) {
			return new PatrolStoreMapPower(source);
		}

	};

	/**
	 * 序列化处理
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor must read the fields in this same order, or values shift into the
		// wrong fields.
		dest.writeString(StoreId);
		dest.writeString(StoreName);
		dest.writeString(Address);
		dest.writeString(StoreTypeId);
		dest.writeString(InspectTimes);

	}

	public PatrolStoreMapPower(Parcel parcel) {
		StoreId = parcel.readString();
		StoreName = parcel.readString();
		Address = parcel.readString();
		StoreTypeId = parcel.readString();
		InspectTimes = parcel.readString();
	}
	
	/**
	 * The no-argument constructor leaves every field null until its setter is called.
	 */
	public PatrolStoreMapPower(){
		
	}

	private String StoreId;
	private String StoreName;
	private String Address;
	private String StoreTypeId;
	private String InspectTimes;

	@Override
	public int describeContents() {
		return 0;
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
	public String getInspectTimes() {
		return InspectTimes;
	}
	public void setInspectTimes(String inspectTimes) {
		InspectTimes = inspectTimes;
	}

	/**
	 * Returns 0 for every pair, so a stable sort keeps the incoming order unchanged.
	 */
	@Override
	public int compareTo(PatrolStoreMapPower another) {
		return 0;
	}
}
