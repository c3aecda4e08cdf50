/*
 * Carries what one tapped inspection option submits: a status, a picture, the option's id and its
 * text, all as strings. It can be created empty, from four values, or from a Parcel. writeToParcel
 * and the Parcel constructor handle the four strings in the same fixed order, which CREATOR relies
 * on when Android rebuilds an instance.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** 
 * @Package com.jh.business.model 
 * @Description: 我的巡检选项点击项目提交的内容
 */
public class PatrolCheckSubmit implements Serializable,Parcelable{
	private static final long serialVersionUID = 8321219671452488158L;
	private String Status;
	private String Picture;
	private String InspectOptionId;
	private String InspectOptionText;

	public PatrolCheckSubmit() {
	}
	/**
	 * The argument order is status, picture, id, text. Since all four are String, the compiler
	 * cannot catch a swapped pair.
	 */
	public PatrolCheckSubmit(String status, String picture,
			String inspectOptionId, String inspectOptionText) {
		Status = status;
		Picture = picture;
		InspectOptionId = inspectOptionId;
		InspectOptionText = inspectOptionText;
	}
	/* (non-Javadoc) 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order Status, Picture, InspectOptionId, InspectOptionText must match the reads
		// in the Parcel constructor exactly. A null field is written as a null string and read
		// back as null.
		dest.writeString(Status);
		dest.writeString(Picture);
		dest.writeString(InspectOptionId);
		dest.writeString(InspectOptionText);
	}
	
	public static final Creator<PatrolCheckSubmit> CREATOR = new Creator<PatrolCheckSubmit>() {
		@Override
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
	
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getPicture() {
		return Picture;
	}
	public void setPicture(String picture) {
		Picture = picture;
	}
	public String getInspectOptionId() {
		return InspectOptionId;
	}
	public void setInspectOptionId(String inspectOptionId) {
		InspectOptionId = inspectOptionId;
	}
	public String getInspectOptionText() {
		return InspectOptionText;
	}
	public void setInspectOptionText(String inspectOptionText) {
		InspectOptionText = inspectOptionText;
	}
	/* (non-Javadoc) 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
}
