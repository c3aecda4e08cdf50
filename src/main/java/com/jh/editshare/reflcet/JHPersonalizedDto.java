package com.jh.editshare.reflcet;

/**
 * Arguments of a jhpersonalized://gotoPersonalizedMarketing link: type "1" edits the article, "2"
 * previews it.
 */
public class JHPersonalizedDto {
	private String type;
	private String articleId;
	private String articleUrl;

	public String getType() {
		return type;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getArticleUrl() {
		return articleUrl;
	}
}
