/*
 * Holds one rule that links an inspection result id to an option level id, with a minimum count
 * and an operator string, scoped by store type. All six fields are Strings, so MinCount is kept as
 * text and any numeric use needs parsing by the caller. It travels as a Parcel or by
 * serialization, and the only constructor reads from a Parcel.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PatrolCheckRule implements Serializable ,Parcelable{
	private static final long serialVersionUID = 8321219671452488158L;
	
    private String Id;
    private String InspectResultId;
    private String InspectOptionLevelId;
    private String MinCount;
    private String Operator;
    private String StoreTypeId;


	public String getStoreTypeId() {
		return StoreTypeId;
	}
	public void setStoreTypeId(String storeTypeId) {
		this.StoreTypeId = storeTypeId;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		this.Id = id;
	}
	public String getInspectResultId() {
		return InspectResultId;
	}
	public void setInspectResultId(String inspectResultId) {
		this.InspectResultId = inspectResultId;
	}
	public String getInspectOptionLevelId() {
		return InspectOptionLevelId;
	}
	public void setInspectOptionLevelId(String inspectOptionLevelId) {
		this.InspectOptionLevelId = inspectOptionLevelId;
	}
	public String getMinCount() {
		return MinCount;
	}
	public void setMinCount(String minCount) {
		this.MinCount = minCount;
	}
	public String getOperator() {
		return Operator;
	}
	public void setOperator(String operator) {
		this.Operator = operator;
	}

	//----Parcelable接口实现----			
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {					
			// Write order is Id, InspectResultId, InspectOptionLevelId, MinCount, Operator,
			// StoreTypeId. The Parcel constructor reads in the same order, so both must change
			// together.
			dest.writeString(Id);			
			dest.writeString(InspectResultId);
			dest.writeString(InspectOptionLevelId);
			dest.writeString(MinCount);
			dest.writeString(Operator);
			dest.writeString(StoreTypeId);
	}

	 /**
	  * Android uses CREATOR to rebuild rules from a Parcel and to allocate arrays of them; it must
	  * stay public, static and named CREATOR.
	  */
	 public static final Creator<PatrolCheckRule> CREATOR = new Parcelable.Creator<PatrolCheckRule>() {  
	        public PatrolCheckRule[] newArray(int size) {  
	            return new PatrolCheckRule[size];  
	        }  
	        @Override  
	        public PatrolCheckRule createFromParcel(Parcel source) {  
	            return new PatrolCheckRule(source);  
	        }  
	    };  
	    
	    public PatrolCheckRule(Parcel parcel) {  
	    	Id = parcel.readString();	    	
	    	InspectResultId = parcel.readString();
	    	InspectOptionLevelId = parcel.readString();
	    	MinCount = parcel.readString();
	    	Operator = parcel.readString();
	    	StoreTypeId = parcel.readString();
	    }
}
