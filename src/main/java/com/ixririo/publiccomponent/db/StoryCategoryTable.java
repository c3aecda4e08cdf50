/*
 * Column and table names for table_storyCategory, used by StoryCategorysDBHelper to read cursors
 * and build write values. They must match the names in its CREATE TABLE statement.
 */
package com.ixririo.publiccomponent.db;

public interface StoryCategoryTable {
	final static String tableName = "table_storyCategory";
	final static String parentId = "parentId";
	final static String categoryId = "categoryId";
	final static String categoryName = "categoryName";
	final static String coverUrl = "coverUrl";
	final static String coverUrlWithHttp = "coverUrlWithHttp";
	final static String id = "id";
	final static String mediaFileId = "mediaFileId";
	final static String publishTime = "publishTime";
	final static String storyCount = "storyCount";
	final static String subDate = "subDate";
}
