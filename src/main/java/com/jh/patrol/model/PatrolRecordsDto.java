/*
 * Pairs a list of PatrolRecords with a message string so the pair can move between Android
 * components as a Parcelable or be Java-serialized. The list goes into the Parcel first and the
 * message second, and the Parcel constructor reads them back in that order.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PatrolRecordsDto implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	
	public static final Parcelable.Creator<PatrolRecordsDto> CREATOR = new Parcelable.Creator<PatrolRecordsDto>() {

		@Override
		public PatrolRecordsDto[] newArray(int size) {
			return new PatrolRecordsDto[size];
		}

		@Override
		public PatrolRecordsDto createFromParcel(Parcel source) {
			return new PatrolRecordsDto(source);
		}

	};

	/**
	 * 序列化处理
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(Content);
		dest.writeString(message);
	}

	public PatrolRecordsDto(Parcel parcel) {
		// readArrayList needs a class loader that can find PatrolRecords to rebuild each element
		// written by writeList. A list written as null comes back as null.
		Content = parcel.readArrayList(PatrolRecords.class.getClassLoader());
		message = parcel.readString();
	}
	
	
	
	
	private List<PatrolRecords> Content;
	private String message;
	
	
	
	public PatrolRecordsDto() {
		super();
	}
	public PatrolRecordsDto(List<PatrolRecords> content, String message) {
		super();
		Content = content;
		this.message = message;
	}
	public List<PatrolRecords> getContent() {
		return Content;
	}
	public void setContent(List<PatrolRecords> content) {
		Content = content;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	
	
	

}
