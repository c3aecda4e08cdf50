/*
 * Names the news table and its columns as string constants for building SQL. NewsPartListDBHelper
 * writes the literals "table_news", "newsId" and "modifyDate", which match tableName, newsId and
 * modifyDate here, so renaming one of these means changing both places.
 */
package com.jh.news.v4;

public class TableNews {
	public static final String tableName = "table_news";
	public static final String partId = "partId";
	public static final String newsId = "newsId";
	public static final String title = "title";
	public static final String content = "content";
	public static final String onTop = "onTop";
	public static final String createDate = "createDate";
	public static final String modifyDate = "modifyDate";
	public static final String time = "time";// 时间戳
	public static final String newsUrl = "newsUrl";
	public static final String storeId = "storeId";
	public static final String viewCount = "viewCount";
	public static final String status = "status";
	public static final String favoriteCount = "favoriteCount";
	public static final String commentCount = "commentCount";
	public static final String praisesCount = "praisesCount";
	/**
	 * SQLite treats column names without regard to case, so "PraisesCount" would clash with
	 * praisesCount's column; this value is "PraisesCount1".
	 */
	public static final String PraisesCount = "PraisesCount1";
	public static final String DetailUrl = "detailurl";
	public static final String Shareurl = "shareurl";
	public static final String PublishTime = "PublishTime";
	public static final String newsPhoto = "newsPhoto";
	public static final String THREEIMG = "threeimg";
	public static final String PhotoName = "PhotoName";
	public static final String PhotoAdress = "PhotoAdress";
	public static final String Desc = "Desc";
	public static final String Location = "Location";
	public static final String LbsCode = "LbsCode";
	public static final String PhotoCount = "PhotoCount";
	public static final String JurisdictionGroup = "JurisdictionGroup";// 记录权限
	public static final String publishmethod = "publishmethod";
	public static final String GoldGroup = "GoldGroup";
	public static final String PicCount = "PicCount";
	public static final String ContributorId = "ContributorId";
	public static final String StudySchedule = "StudySchedule";
	public static final String StudySec = "StudySec";

}
