package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * Answer to getEditContents: an edited article, ready to be opened in the editor again.
 */
public class ResultGetEditContentsDto extends BaseDto {
	private String articleId;
	private ResultSysDatasDto sysDatas;
	private ResultExtendDatasDto extendDatas;

	public String getArticleId() {
		return articleId;
	}

	public ResultSysDatasDto getSysDatas() {
		return sysDatas;
	}

	public ResultExtendDatasDto getExtendDatas() {
		return extendDatas;
	}
}
