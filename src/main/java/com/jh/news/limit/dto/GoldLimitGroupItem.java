package com.jh.news.limit.dto;

/**
 * 新闻的一个金币阅读限制：付多少金币可读
 */
public class GoldLimitGroupItem {
	private String GroupId;
	private int Gold;

	public String getGroupId() {
		return GroupId;
	}

	public int getGold() {
		return Gold;
	}
}
