/*
 * Names the column table and its columns as string constants. They line up with PartDTO's id,
 * name, parent, order, contributor, point, order status, order type, link URL and show type
 * fields.
 */
package com.jh.news.v4;

public class TablePart {
	public static final String tableName = "table_part";
	public static final String partId = "partId";
	public static final String paperId = "paperId";
	public static final String paperName = "paperName";
	public static final String partName = "partName";
	public static final String IsContributor = "isContributor";
	public static final String IsPoint = "ispoint";
	/**
	 * The value is "Orders"; a bare ORDER is an SQL keyword and would need quoting as a column
	 * name.
	 */
	public static final String Order = "Orders";
	public static final String ParentId = "parentId";
	public static final String OrderStatus = "OrderStatus";
	public static final String OrderType = "OrderType";
	public static final String LinkUrl = "LinkUrl";
	public static final String showType = "showType";
}
