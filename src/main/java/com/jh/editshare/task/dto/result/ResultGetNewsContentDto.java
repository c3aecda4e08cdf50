package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * Answer to GetNewsContent: on success Message holds the article's html, on failure the error text.
 */
public class ResultGetNewsContentDto extends BaseDto {
	private boolean IsSuccess = false;
	private String Message;
	private String ownerUserName;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public String getOwnerUserName() {
		return ownerUserName;
	}
}
