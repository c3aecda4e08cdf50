package com.jh.news.news.model;

import java.util.Date;

/**
 * 查询一条评论的回复的请求：取 Time 之后的 FetchCount 条
 */
public class QueryMoreReply {
	private String CommentId;
	private Date Time;
	private int FetchCount;
	private int Newold;

	public QueryMoreReply(String commentId, Date time, int fetchCount, int newold) {
		CommentId = commentId;
		Time = time;
		FetchCount = fetchCount;
		Newold = newold;
	}
}
