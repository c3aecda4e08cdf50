/*
 * Holds one patrol record as seven strings that can move between Android components as a
 * Parcelable or go through Java serialization. writeToParcel and the Parcel constructor are a pair
 * that must handle the fields in the same order, and CREATOR hands that constructor to the
 * platform. The static filters likeString and likeTime copy matching records into a new list and
 * leave the input untouched, while compareTo orders records by store name.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolRecords implements Comparable<PatrolRecords>, Serializable,
		Parcelable {
	private static final long serialVersionUID = 1L;
	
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

	/**
	 * 序列化处理
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads the fields back in exactly this order, so adding or moving
		// a field means changing both methods.
		dest.writeString(Id);
		dest.writeString(Location);
		dest.writeString(StoreName);
		dest.writeString(SubDateStr);
		dest.writeString(Remark);
		dest.writeString(Color);
		dest.writeString(EnforceResult);
	}

	/**
	 * This is the only constructor, so instances here are built from a Parcel. Each readString
	 * must line up with a writeString above, or values land in the wrong fields.
	 */
	public PatrolRecords(Parcel parcel) {
		Id = parcel.readString();
		Location = parcel.readString();
		StoreName = parcel.readString();
		SubDateStr = parcel.readString();
		Remark = parcel.readString();
		Color = parcel.readString();
		EnforceResult = parcel.readString();

	}
	
	
	
	
	private String Id;
	private String Location;
	private String StoreName;
	private String SubDateStr;
	private String Remark;
	private String Color;
	private String EnforceResult;
	
		
	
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

	@Override
	public int describeContents() {
		return 0;
	}

	public String getEnforceResult() {
		return EnforceResult;
	}

	public void setEnforceResult(String enforceResult) {
		EnforceResult = enforceResult;
	}
	
    /**
     * Keeps records whose StoreName or Location contains likename as a case-sensitive substring,
     * and skips empty fields instead of searching them. likename must be non-null. An empty
     * likename keeps every record that has a non-empty name or location. Example: searching "Rd"
     * keeps a record with a null StoreName and Location "Main Rd" through the second test.
     */
    public static List<PatrolRecords> likeString(List<PatrolRecords> shopList, String likename){
    	List<PatrolRecords> selectList = new ArrayList<PatrolRecords>();
    	
    	for (int i = 0; i < shopList.size(); i++) {
			if (
					(
							(!TextUtils.isEmpty(shopList.get(i).getStoreName()) 
									&& shopList.get(i).getStoreName().indexOf(likename) > -1) 
									||(!TextUtils.isEmpty(shopList.get(i).getLocation())
									&& shopList.get(i).getLocation().indexOf(likename) > -1)
							)
					) {
				
				selectList.add(shopList.get(i));
			}
		}
    	
    	return selectList;
    }
    
    /**
     * Keeps records whose SubDateStr contains time anywhere, so "05" matches any string holding
     * those two characters. There is no emptiness check here, so every record needs a non-null
     * SubDateStr.
     */
    public static List<PatrolRecords> likeTime(List<PatrolRecords> shopList, String time){
    	List<PatrolRecords> selectList = new ArrayList<PatrolRecords>();
    	
    	for (int i = 0; i < shopList.size(); i++) {
			if (shopList.get(i).getSubDateStr().indexOf(time) > -1) {
				selectList.add(shopList.get(i));
			}
		}
    	
    	return selectList;
    }

	/**
	 * Compares names ignoring case, so "abc" and "ABC" rank as equal. Both records need a non-null
	 * StoreName.
	 */
	@Override
	public int compareTo(PatrolRecords another) {
		return this.getStoreName().compareToIgnoreCase(another.getStoreName());
	}
}
