package com.jh.log.task.model;

import java.util.List;

/**
 * The log entries of one upload, each a Base64-encoded LogModel.
 */
public class LogList {
	private List<String> ContentList;

	public List<String> getContentList() {
		return ContentList;
	}

	public void setContentList(List<String> contentList) {
		ContentList = contentList;
	}
}
