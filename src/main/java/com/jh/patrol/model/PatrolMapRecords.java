/*
 * Holds one patrol record for a map view: id, location, store name, the inspection date in two
 * forms, and three result strings. It travels as a Parcel or by serialization. The static
 * likeString filters a list of records by a search text matched against store name or location.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class PatrolMapRecords implements Serializable ,Parcelable{
	private static final long serialVersionUID = 1L;
    private String Id;
    private String Location;
    private String InspectDate;
    private String StrInspectDate;
    private String InspectResult;
    private String ProcessResult;
    private String EnforceResult;
    private String StoreName;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		this.Id = id;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		this.Location = location;
	}
	public String getInspectDate() {
		return InspectDate;
	}
	public void setInspectDate(String inspectDate) {
		this.InspectDate = inspectDate;
	}
	public String getStrInspectDate() {
		return StrInspectDate;
	}
	public void setStrInspectDate(String strInspectDate) {
		this.StrInspectDate = strInspectDate;
	}
	public String getInspectResult() {
		return InspectResult;
	}
	public void setInspectResult(String inspectResult) {
		this.InspectResult = inspectResult;
	}
	public String getProcessResult() {
		return ProcessResult;
	}
	public void setProcessResult(String processResult) {
		this.ProcessResult = processResult;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		this.StoreName = storeName;
	}

	public String getEnforceResult() {
		return EnforceResult;
	}

	public void setEnforceResult(String enforceResult) {
		EnforceResult = enforceResult;
	}

	//----Parcelable接口实现----
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// StoreName is written third, right after Location, not in declaration order. The Parcel
		// constructor reads it third too, and the two orders must stay equal.
		dest.writeString(Id);			
		dest.writeString(Location);
		dest.writeString(StoreName);			
		dest.writeString(InspectDate);
		dest.writeString(StrInspectDate);
		dest.writeString(InspectResult);
    	dest.writeString(ProcessResult);
    	dest.writeString(EnforceResult);
	}

	 public static final Creator<PatrolMapRecords> CREATOR = new Parcelable.Creator<PatrolMapRecords>() {  
	        public PatrolMapRecords[] newArray(int size) {
	            return new PatrolMapRecords[size];  
	        }  
	        @Override  
	        public PatrolMapRecords createFromParcel(Parcel source) {  
	            return new PatrolMapRecords(source);  
	        }  
	    };  
	    
	    /**
	     * Mirrors writeToParcel: Id, Location, StoreName, then the two dates and the three
	     * results.
	     */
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
     * 输入一个ArrayList集合与一个字符串，返回这个集合中包含这个字符串的列表 
     *  
     * @param shopList 
     *        原先的ArrayList集合 
     * @param likename 
     *        需要包含的字符串 
     * @return 符合条件的ArrayList集合 
     */  
    public static List<PatrolMapRecords> likeString(List<PatrolMapRecords> shopList, String likename) {  
        List<PatrolMapRecords> selectList = new ArrayList<PatrolMapRecords>();  
        // Walks the list once and keeps matches in their original order without changing the
        // source list; a null shopList throws NullPointerException at size().
        for (int i = 0; i < shopList.size(); i++) {  
        	String storeName =  shopList.get(i).getStoreName();
        	String location =  shopList.get(i).getLocation();
            // Because && binds tighter than ||, a record matches when its store name is non-empty
            // and contains likename, or its location is non-empty and contains likename. Example:
            // likename "Park" with storeName "Central Park" gives indexOf 8, so the record is
            // kept. An empty likename gives indexOf 0 in any non-empty string, so every record
            // with a name or location matches.
            if(!TextUtils.isEmpty(storeName) && storeName.indexOf(likename)>-1 || !TextUtils.isEmpty(location) && location.indexOf(likename)>-1) {
                selectList.add(shopList.get(i)); 
            }
        }  
        return selectList;  
    } 
}
