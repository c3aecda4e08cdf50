package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * Instructions section: rich-text content shown at the end of the article.
 */
public class ResultExplainDto extends BaseDto {
	private String content = "";
	private boolean isShow = false;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean show) {
		isShow = show;
	}
}
