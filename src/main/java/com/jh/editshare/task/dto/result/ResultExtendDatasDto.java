/*
 * Holds the optional extra sections of an article: card, comment, form, recommend and explain,
 * each null until set.
 */
package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

import java.util.ArrayList;

public class ResultExtendDatasDto extends BaseDto {
	private ResultCardDto card;
	private ResultCommentDto comment;
	private ResultFormDto form;
	private ResultRecommendDto recommend;
	private ResultExplainDto explain;

	public ResultCardDto getCard() {
		return card;
	}

	public void setCard(ResultCardDto card) {
		this.card = card;
	}

	public ResultCommentDto getComment() {
		return comment;
	}

	public void setComment(ResultCommentDto comment) {
		this.comment = comment;
	}

	public ResultFormDto getForm() {
		return form;
	}

	public void setForm(ResultFormDto form) {
		this.form = form;
	}

	public ResultRecommendDto getRecommend() {
		return recommend;
	}

	public void setRecommend(ResultRecommendDto recommend) {
		// Requires a non-null argument, since its list is read first; a missing recommends list is
		// replaced by an empty ArrayList, so getRecommend().getRecommends() is non-null right
		// after this call.
		if (recommend.getRecommends() == null) {
			recommend.setRecommends(new ArrayList<ResultRecommendItemDto>());
		}
		this.recommend = recommend;
	}

	public ResultExplainDto getExplain() {
		return explain;
	}

	public void setExplain(ResultExplainDto explain) {
		this.explain = explain;
	}

}
