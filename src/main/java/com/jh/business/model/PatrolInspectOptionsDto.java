/*
 * Holds a message string and a list of PatrolCheck items for an inspection options result, and
 * travels between Android components as a Parcelable. writeToParcel writes the list, then the
 * message, and the Parcel constructor that CREATOR invokes reads them in that same sequence.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.patrol.model.PatrolCheck;

import java.io.Serializable;
import java.util.List;

/** 
 * @Package com.jh.business.model 
 * @Description: 我的巡检选项详情
 */
public class PatrolInspectOptionsDto implements Serializable,Parcelable{
	private static final long serialVersionUID = 8321219671452488158L;
	private String message;
	private List<PatrolCheck> Content;

	/* (non-Javadoc) 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads the list first and the string second, so these two writes
		// must keep this order or the fields would be misread.
		dest.writeList(Content);
		dest.writeString(message);
	}
	
	public static final Creator<PatrolInspectOptionsDto> CREATOR = new Creator<PatrolInspectOptionsDto>() {
		@Override
		public PatrolInspectOptionsDto[] newArray(int size) {

			return new PatrolInspectOptionsDto[size];
		}

		@Override
		public PatrolInspectOptionsDto createFromParcel(Parcel source) {

			return new PatrolInspectOptionsDto(source);
		}
	};
	public PatrolInspectOptionsDto(Parcel parcel) {
		// PatrolCheck's class loader is passed so that the restored list entries can be rebuilt as
		// PatrolCheck objects.
		Content = parcel.readArrayList(PatrolCheck.class.getClassLoader());
		message = parcel.readString();
	}
	
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public List<PatrolCheck> getContent() {
		return Content;
	}
	public void setContent(List<PatrolCheck> content) {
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
