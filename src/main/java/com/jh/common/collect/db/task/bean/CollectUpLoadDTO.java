package com.jh.common.collect.db.task.bean;

import java.util.List;

/**
 * 一次上传的请求体：请求头和一批采集记录
 */
public class CollectUpLoadDTO<B> {
	private CollectUpLoadHeaderBody header;
	private List<B> content;

	public void setHeader(CollectUpLoadHeaderBody header) {
		this.header = header;
	}

	public void setContent(List<B> content) {
		this.content = content;
	}
}
