package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * Answer to saveEditArticle: the saved article's id and address, or the error text.
 */
public class ResultSaveEditArticleDto extends BaseDto {
	private boolean IsSuccess = false;
	private String Message;
	private String articleId;
	private String articleUrl;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleUrl() {
		return articleUrl;
	}
}
