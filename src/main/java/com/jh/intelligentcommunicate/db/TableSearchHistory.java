/*
 * Holds the table and column names used by the search-history SQL and cursor reads.
 */
package com.jh.intelligentcommunicate.db;

public class TableSearchHistory {
	public final static String ID = "id";
	public static final String tableName = "notice_history_search";
	public static final String USER_ID = "userid";//用户id
	public static final String SEARCH_TYPE = "searchtype"; //搜索类型
	public static final String KEY = "key"; //搜索内容

}
