package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * Answer to checkArticleIsEdit: whether the user already has an edited copy of the article (then its
 * id and url), and the recommendation and card sections to start a new one with.
 */
public class ResultCheckEditDto extends BaseDto {
	private boolean isEdit = false;
	private String articleId;
	private String articleUrl;
	private ResultRecommendDto recommend;
	private ResultCardDto card;

	public boolean isEdit() {
		return isEdit;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public ResultRecommendDto getRecommend() {
		return recommend;
	}

	public ResultCardDto getCard() {
		return card;
	}
}
