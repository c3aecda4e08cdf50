package com.jh.common.about.service;

/**
 * Face style (theme 1 to 5) and start page image of an app package.
 */
public class AppPackFaceStartImgDTO {
	private boolean IsSuccess;
	private String Message;
	private short FaceStyle;
	private String StartPageUrl;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public short getFaceStyle() {
		return FaceStyle;
	}

	public void setFaceStyle(short faceStyle) {
		FaceStyle = faceStyle;
	}

	public String getStartPageUrl() {
		return StartPageUrl;
	}

	public void setStartPageUrl(String startPageUrl) {
		StartPageUrl = startPageUrl;
	}
}
