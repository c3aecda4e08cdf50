package com.jh.news.news.model;

import java.util.Date;

/**
 * 查询一条新闻评论的请求：Newold 为 1 时取 Time 之前的，FetchCount 条评论、每条带 ReplyCount 条回复
 */
public class QueryCommentDTO {
	private String NewsId;
	private Date Time;
	private int Newold;
	private int FetchCount;
	private int ReplyCount;
	private String AppId;

	public QueryCommentDTO(String newsId, Date time, int newold, int fetchCount, int replyCount, String appId) {
		NewsId = newsId;
		Time = time;
		Newold = newold;
		FetchCount = fetchCount;
		ReplyCount = replyCount;
		AppId = appId;
	}
}
