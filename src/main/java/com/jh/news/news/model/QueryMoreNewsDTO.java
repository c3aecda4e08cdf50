package com.jh.news.news.model;

import java.util.Date;

/**
 * 查询栏目新闻的请求：Newold 为 1 时取 Time 之前的 FetchCount 条，为 0 时取之后的
 */
public class QueryMoreNewsDTO {
	private String PartId;
	private Date Time;
	private int FetchCount;
	private int Newold;

	public QueryMoreNewsDTO(String partId, Date time, int fetchCount, int newold) {
		PartId = partId;
		Time = time;
		FetchCount = fetchCount;
		Newold = newold;
	}
}
