package com.jh.searchinterface.dto;

/**
 * One library search hit: mediatype 0 audio, 1 video, 2 article (orderstatus 7 marks a product).
 */
public class SearchResultRepositoryDTO {
	private SearchResultRepositoryContentDTO Content;
	private int mediatype;
	private int orderstatus;
	private int publishmethod;
	/** 发布时间，单位秒 */
	private long publishtime;

	public SearchResultRepositoryContentDTO getContent() {
		return Content;
	}

	public void setContent(SearchResultRepositoryContentDTO content) {
		Content = content;
	}

	public int getMediatype() {
		return mediatype;
	}

	public void setMediatype(int mediatype) {
		this.mediatype = mediatype;
	}

	public int getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(int orderstatus) {
		this.orderstatus = orderstatus;
	}

	public int getPublishmethod() {
		return publishmethod;
	}

	public void setPublishmethod(int publishmethod) {
		this.publishmethod = publishmethod;
	}

	public long getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(long publishtime) {
		this.publishtime = publishtime;
	}
}
