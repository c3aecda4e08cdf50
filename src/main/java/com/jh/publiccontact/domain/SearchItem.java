package com.jh.publiccontact.domain;

/**
 * One row of the contact search: the group it was found in, its title and text, the found data as
 * JSON; a "more" row stands for the rest of its group.
 */
public class SearchItem {
	private String belongGroup;
	private String title;
	private String content;
	private String json;
	private boolean isMore;
	/** The searched text, which the row highlights. */
	private String keyword;

	public String getBelongGroup() {
		return belongGroup;
	}

	public void setBelongGroup(String belongGroup) {
		this.belongGroup = belongGroup;
	}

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

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public boolean isMore() {
		return isMore;
	}

	public void setMore(boolean isMore) {
		this.isMore = isMore;
	}
}
