/*
 * Holds the SQLite table name and column names that TurnViewsDBHelper uses to build the table,
 * query it and fill inserted rows; the private constructor keeps it from being instantiated.
 */
package com.jh.turnview.db;

public class TableTurnViews {

	public static final String partId = "partId";
	public static final String partName = "partName";
	public static final String bizJsonStr = "bizJsonStr";
	public static final String bizType = "bizType";
	public static final String ImageUrl = "imageUrl";
	public static final String linkUrl = "linkUrl";
	public static final String title = "title";
	public static final String turnViewType = "turnViewType";
	public static final String tableName = "table_turn_views";

	private TableTurnViews() {
	}

}
