package com.ixririo.category.entity;

import java.util.List;

/**
 * Condition of QueryStories; Gson writes the field names as the request keys.
 */
public class QueryConditionDTO {
	private String AppId;
	private List<String> CategoryIds;
	private String Keyword;
	private int SortBy;
	private boolean IsAsc;
	private String LastId;
	private int Count;

	public QueryConditionDTO() {
	}

	public QueryConditionDTO(String appId, List<String> categoryIds, String keyword, int sortBy, boolean isAsc,
			String lastId, int count) {
		AppId = appId;
		CategoryIds = categoryIds;
		Keyword = keyword;
		SortBy = sortBy;
		IsAsc = isAsc;
		LastId = lastId;
		Count = count;
	}

	public String getAppId() { return AppId; }
	public void setAppId(String appId) { AppId = appId; }
	public List<String> getCategoryIds() { return CategoryIds; }
	public void setCategoryIds(List<String> categoryIds) { CategoryIds = categoryIds; }
	public String getKeyword() { return Keyword; }
	public void setKeyword(String keyword) { Keyword = keyword; }
	public int getSortBy() { return SortBy; }
	public void setSortBy(int sortBy) { SortBy = sortBy; }
	public boolean isIsAsc() { return IsAsc; }
	public void setIsAsc(boolean isAsc) { IsAsc = isAsc; }
	public String getLastId() { return LastId; }
	public void setLastId(String lastId) { LastId = lastId; }
	public int getCount() { return Count; }
	public void setCount(int count) { Count = count; }
}
