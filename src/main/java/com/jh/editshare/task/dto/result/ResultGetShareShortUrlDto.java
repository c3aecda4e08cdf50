package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * Answer to getShareShortUrl: the short address to share and the title and summary to share it with.
 */
public class ResultGetShareShortUrlDto extends BaseDto {
	private boolean IsSuccess = false;
	private String Message;
	private String articleUrl;
	private String articleTitle;
	private String articleDesc;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public String getArticleDesc() {
		return articleDesc;
	}
}
