package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * One recommended article. Id and url are kept so that a chosen item is saved back to the server
 * whole.
 */
public class ResultRecommendItemDto extends BaseDto {
	private String articleId;
	private String articleName;
	private String articleUrl;

	public String getArticleName() {
		return articleName;
	}
}
