package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * Fixed part of an article: title, rich-text content and subtitle.
 */
public class ResultSysDatasDto extends BaseDto {
	private String title = "";
	private String content = "";
	private ResultSubTitleDto subTitle;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ResultSubTitleDto getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(ResultSubTitleDto subTitle) {
		this.subTitle = subTitle;
	}
}
