/*
 * Pairs a list of PatrolCheckRule with a message string, usable as a Parcelable or through Java
 * serialization with a fixed serialVersionUID.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PatrolRuleDto implements Serializable, Parcelable {
	private static final long serialVersionUID = 8321219671452488158L;
	
	public static final Parcelable.Creator<PatrolRuleDto> CREATOR = new Parcelable.Creator<PatrolRuleDto>() {

		@Override
		public PatrolRuleDto[] newArray(int size) {
			return new PatrolRuleDto[size];
		}

		@Override
		public PatrolRuleDto createFromParcel(Parcel source) {
			return new PatrolRuleDto(source);
		}

	};

	/**
	 * 序列化处理
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Content is written before message, and the Parcel constructor must read them in that
		// same order.
		dest.writeList(Content);
		dest.writeString(message);
	}

	public PatrolRuleDto(Parcel parcel) {
		// readArrayList resolves each element's class through the class loader passed here when it
		// rebuilds the list.
		Content = parcel.readArrayList(PatrolCheckResult.class.getClassLoader());
		message = parcel.readString();
	}
	
	
	
	private List<PatrolCheckRule> Content;
	private String message;
	public List<PatrolCheckRule> getContent() {
		return Content;
	}
	public void setContent(List<PatrolCheckRule> content) {
		Content = content;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * Static accessor that returns the fixed serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public int describeContents() {
		return 0;
	}
}
