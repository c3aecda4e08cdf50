package com.jh.news.news.model;

import java.util.Date;

/**
 * Request for one page of a news item's comments: those before Time (Direction 1) or after it
 * (Direction 0), Count comments with up to ReplyCount replies each. A null Time asks for the
 * newest page.
 */
public class QueryCommentDTO {
	private String NewsId;
	private Date Time;
	private int Direction;
	private int Count;
	private int ReplyCount;
	private String AppId;

	public QueryCommentDTO(String newsId, Date time, int direction, int count, int replyCount, String appId) {
		NewsId = newsId;
		Time = time;
		Direction = direction;
		Count = count;
		ReplyCount = replyCount;
		AppId = appId;
	}
}
