/*
 * Holds a message string and a list of PatrolCheckResult items for an inspection options result,
 * and can be passed between Android components as a Parcelable. writeToParcel writes the list
 * first and the message second, and the Parcel constructor that CREATOR calls reads them back in
 * that same order.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.patrol.model.PatrolCheckResult;

import java.io.Serializable;
import java.util.List;

/** 
 * @Package com.jh.business.model 
 * @Description: 我的巡检选项详情
 */
public class PatrolBasicOptionsDto implements Serializable,Parcelable{
	private static final long serialVersionUID = 8321219671452488158L;
	private String message;
	private List<PatrolCheckResult> Content;

	/* (non-Javadoc) 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order matters because the Parcel constructor reads the list before the string.
		// Reordering these two writes without changing the reads would misread the data.
		dest.writeList(Content);
		dest.writeString(message);
	}
	
	public static final Creator<PatrolBasicOptionsDto> CREATOR = new Creator<PatrolBasicOptionsDto>() {
		@Override
		public PatrolBasicOptionsDto[] newArray(int size) {

			return new PatrolBasicOptionsDto[size];
		}

		@Override
		public PatrolBasicOptionsDto createFromParcel(Parcel source) {

			return new PatrolBasicOptionsDto(source);
		}
	};
	public PatrolBasicOptionsDto(Parcel parcel) {
		// The list elements are restored with PatrolCheckResult's class loader so that each entry
		// can be rebuilt as that type.
		Content = parcel.readArrayList(PatrolCheckResult.class.getClassLoader());
		message = parcel.readString();
	}
	
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public List<PatrolCheckResult> getContent() {
		return Content;
	}
	public void setContent(List<PatrolCheckResult> content) {
		Content = content;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/* (non-Javadoc) 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
