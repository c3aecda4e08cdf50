/*
 * Page of shared articles: a total count and the articles, reusing the recommend item type for
 * each entry.
 */
package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

import java.util.List;

public class ResultShareArticlesDto extends BaseDto {
	/**
	 * Defaults to 0, and the article list to null, when not set.
	 */
	private int totleSize;
	private List<ResultRecommendItemDto> articles;

	public List<ResultRecommendItemDto> getArticles() {
		return articles;
	}

	public void setArticles(List<ResultRecommendItemDto> articles) {
		this.articles = articles;
	}

	public int getTotleSize() {
		return totleSize;
	}

	public void setTotleSize(int totleSize) {
		this.totleSize = totleSize;
	}

}
