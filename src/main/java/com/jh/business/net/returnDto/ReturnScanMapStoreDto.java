/*
 * Wraps a scan-map store reply: a PatrolStoreMap as content, a message and a success flag, with
 * plain accessors and no checks.
 */
package com.jh.business.net.returnDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.patrol.model.PatrolStoreMap;

import java.io.Serializable;

public class ReturnScanMapStoreDto implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;
	
	private PatrolStoreMap Content;
	
	private String Message;
	
	private String IsSuccess;

	public PatrolStoreMap getContent() {
		return Content;
	}

	public void setContent(PatrolStoreMap content) {
		Content = content;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * The success flag is a String rather than a boolean, so callers compare its text.
	 */
	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String isSuccess) {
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
