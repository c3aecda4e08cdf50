/*
 * Response envelope for the yearly inspection query: an IsSuccess flag, a Message, and the year's
 * records in Content.
 */
package com.pelmedor.self.net.returndto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 年巡检返回类
 * ReturnCheckYearListDto
 * 
 */
public class ReturnCheckYearListDto implements Serializable,Parcelable {

	private static final long serialVersionUID = 1L;
	
	private ReturnCheckYearList Content;
	private String Message;
	/**
	 * A boolean field defaults to false, so a response that never sets it reads as unsuccessful.
	 */
	private boolean IsSuccess;
	
	public ReturnCheckYearListDto() {
		
	}

	public ReturnCheckYearList getContent() {
		return Content;
	}

	public void setContent(ReturnCheckYearList content) {
		Content = content;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * The getter is named isIsSuccess because it is derived from the field name IsSuccess.
	 */
	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
}
