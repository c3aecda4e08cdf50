/*
 * Holds the submitted state of one inspection option: its status, picture, option id and option
 * text, all as Strings. Instances are built empty, from the four values, or from a Parcel. They
 * travel as a Parcel or by serialization, and PatrolRecondsInfoDto keeps a list of them.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PatrolCheckSubmit implements Serializable ,Parcelable{
	private static final long serialVersionUID = 8321219671452488158L;
	
    private String Status;
    private String Picture;
    private String InspectOptionId;
    private String InspectOptionText;

	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		this.Status = status;
	}
	public String getPicture() {
		return Picture;
	}
	public void setPicture(String picture) {
		this.Picture = picture;
	}
	public String getInspectOptionId() {
		return InspectOptionId;
	}
	public void setInspectOptionId(String inspectOptionId) {
		this.InspectOptionId = inspectOptionId;
	}
	public String getInspectOptionText() {
		return InspectOptionText;
	}
	public void setInspectOptionText(String inspectOptionText) {
		this.InspectOptionText = inspectOptionText;
	}
	public PatrolCheckSubmit() {
		super();
	}
	/**
	 * Arguments follow the order in which writeToParcel writes the fields: status, picture, option
	 * id, then option text.
	 */
	public PatrolCheckSubmit(String status, String picture,
			String inspectOptionId, String inspectOptionText) {
		super();
		Status = status;
		Picture = picture;
		InspectOptionId = inspectOptionId;
		InspectOptionText = inspectOptionText;
	}
	//----Parcelable接口实现----			
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {					
			// The Parcel constructor reads these four strings back in this order; changing only
			// one side shifts values into the wrong fields.
			dest.writeString(Status);			
			dest.writeString(Picture);
			dest.writeString(InspectOptionId);
			dest.writeString(InspectOptionText);			
	}

	 public static final Creator<PatrolCheckSubmit> CREATOR = new Parcelable.Creator<PatrolCheckSubmit>() {  
	        public PatrolCheckSubmit[] newArray(int size) {  
	            return new PatrolCheckSubmit[size];  
	        }  
	        @Override  
	        public PatrolCheckSubmit createFromParcel(Parcel source) {  
	            return new PatrolCheckSubmit(source);  
	        }  
	    };  
	    
	    public PatrolCheckSubmit(Parcel parcel) {  
	    	Status = parcel.readString();	    	
	    	Picture = parcel.readString();
	    	InspectOptionId = parcel.readString();
	    	InspectOptionText = parcel.readString();
	    }

}
