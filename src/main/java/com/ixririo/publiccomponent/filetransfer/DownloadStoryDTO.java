/*
 * Plain holder for the story id, media type, media URL and news type that TransferManager's
 * request classes read.
 */
package com.ixririo.publiccomponent.filetransfer;

public class DownloadStoryDTO{

	private String Id;
	/**
	 * Request compares this with the video media type value to choose how the URL is resolved.
	 */
	private int MediaType;
	private String MediaUrl;
	/**
	 * Stored with a new download row by TransferManager.enqueue.
	 */
	private int newsType;
	public int getNewsType() {
		return newsType;
	}
	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public int getMediaType() {
		return MediaType;
	}
	public void setMediaType(int mediaType) {
		MediaType = mediaType;
	}
	public String getMediaUrl() {
		return MediaUrl;
	}
	public void setMediaUrl(String mediaUrl) {
		MediaUrl = mediaUrl;
	}
	
	
}
