package com.jh.searchinterface.dto;

/**
 * Content part of one library (news, audio, video) search hit.
 */
public class SearchResultRepositoryContentDTO {
	private String id;
	/** May hold the search engine's &lt;font&gt; highlight tags around the matched words. */
	private String title;
	private String summary;
	private String icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
