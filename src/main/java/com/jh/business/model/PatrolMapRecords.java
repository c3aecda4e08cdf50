/*
 * Holds one inspection record shown on a map (id, location, store name, two dates and three result
 * strings) and can be passed as a Parcelable or a Serializable. The static likeString filters a
 * list of these records by a search term, checked against store name and location. writeToParcel
 * and the Parcel constructor handle the eight strings in one fixed order that CREATOR depends on.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolMapRecords implements Serializable, Parcelable {
	private String Id;
	private String Location;
	private String StoreName;
	private String InspectDate;
	private String StrInspectDate;
	private String InspectResult;
	private String ProcessResult;
	private String EnforceResult;
	private static final long serialVersionUID = 1L;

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

	public String getInspectDate() {
		return InspectDate;
	}

	public void setInspectDate(String inspectDate) {
		InspectDate = inspectDate;
	}

	public String getStrInspectDate() {
		return StrInspectDate;
	}

	public void setStrInspectDate(String strInspectDate) {
		StrInspectDate = strInspectDate;
	}

	public String getInspectResult() {
		return InspectResult;
	}

	public void setInspectResult(String inspectResult) {
		InspectResult = inspectResult;
	}

	public String getProcessResult() {
		return ProcessResult;
	}

	public void setProcessResult(String processResult) {
		ProcessResult = processResult;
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

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order Id, Location, StoreName, InspectDate, StrInspectDate, InspectResult,
		// ProcessResult, EnforceResult must match the reads in the Parcel constructor. Adding a
		// field in only one place shifts every later value.
		dest.writeString(Id);
		dest.writeString(Location);
		dest.writeString(StoreName);
		dest.writeString(InspectDate);
		dest.writeString(StrInspectDate);
		dest.writeString(InspectResult);
		dest.writeString(ProcessResult);
		dest.writeString(EnforceResult);
	}

	public static final Creator<PatrolMapRecords> CREATOR = new Creator<PatrolMapRecords>() {
		@Override
		public PatrolMapRecords[] newArray(int size) {

			return new PatrolMapRecords[size];
		}

		@Override
		public PatrolMapRecords createFromParcel(Parcel source) {

			return new PatrolMapRecords(source);
		}
	};

	public PatrolMapRecords(Parcel parcel) {

		Id = parcel.readString();
		Location = parcel.readString();
		StoreName = parcel.readString();
		InspectDate = parcel.readString();
		StrInspectDate = parcel.readString();
		InspectResult = parcel.readString();
		ProcessResult = parcel.readString();
		EnforceResult = parcel.readString();
	}

	/** 
	 * @Title: likeString 
	 * @Description:在已有的列表里面进行模糊查找 ,第一个参数是要查找的列表，第二个参数是模糊查找的内容。
	 */
	public static List<PatrolMapRecords> likeString(List<PatrolMapRecords> shopList,String likename){
		// Builds a new list in input order and leaves shopList untouched. Matching is a
		// case-sensitive substring test: the store name is tried first, and the location only if
		// the name is empty or does not match, so each record is added at most once. Example: the
		// term "Main" fails on a record named "Green Cafe" and matches its location "Main St", so
		// the record is added. An empty term matches any record with a non-empty name or location,
		// because indexOf("") is 0. A null shopList throws NullPointerException, and so does a
		// null term once a non-empty field is checked.
		List<PatrolMapRecords> selectList = new ArrayList<PatrolMapRecords>();
		for (int i = 0; i < shopList.size(); i++) {
			String storeName = shopList.get(i).getStoreName();
			String location = shopList.get(i).getLocation();
			if(!TextUtils.isEmpty(storeName) && storeName.indexOf(likename) > -1) {
				selectList.add(shopList.get(i));
			}else if(!TextUtils.isEmpty(location) && location.indexOf(likename) > -1) {
				selectList.add(shopList.get(i));
			}
				
		}
		return selectList;
	}
}
