package com.jh.editshareinterface.dto;

/**
 * 要编辑分享的文章
 */
public class GoToEditShareDto {
    private String articleId;
    private String articleTitle;
    private String articleUrl;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }
}
