package com.jh.search.dto;

/**
 * Answer of the news-detail service; com.search.dto.NewsResultResDTO is the one parsed.
 */
public abstract class NewsResultResDTO {
	private boolean IsSuccess;
	private String ErrorMessage;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public abstract NewsResultResDataDTO getData();
}
