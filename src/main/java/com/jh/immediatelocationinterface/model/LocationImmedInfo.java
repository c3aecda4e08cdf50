package com.jh.immediatelocationinterface.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送的消息Info
 * 
 */
public class LocationImmedInfo {

	/**
	 * Header plus a list of content entries; the list starts empty, so a message with no entries
	 * serializes as an empty list.
	 */
	private LocationImmedIateHeader header;

	private List<LocationImmedIateContent> content = new ArrayList<LocationImmedIateContent>();

	public LocationImmedIateHeader getHeader() {
		return header;
	}

	public void setHeader(LocationImmedIateHeader header) {
		this.header = header;
	}

	public List<LocationImmedIateContent> getContent() {
		return content;
	}

	/**
	 * Replaces the list reference, so passing null here undoes the empty default.
	 */
	public void setContent(List<LocationImmedIateContent> content) {
		this.content = content;
	}
}
