/*
 * Opens the SQLite file for upload tasks and creates its single UpLoadMsg table, with one row per
 * task and every value stored as text. UpLoadOperate gets one shared helper through getInstance
 * and one cached writable database through getDb.
 */
package com.jh.comupload.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UpLoadDBHelper extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "UpLoadMsg";
	private static String DB_NAME = "UpLoadDBHelper.db";
	private final static int DB_VERSION = 1;
	private SQLiteDatabase myDataBase = null;
	private static UpLoadDBHelper instance = null;
	private static SQLiteDatabase db = null;
	/**
	 * Schema for version 1. fileLocalPath has no unique constraint, so rows are told apart only by
	 * the path and userId filters in the queries that use them.
	 */
	private final static String SystemMessage = "create table IF NOT EXISTS UpLoadMsg"
			+ "(ID Integer PRIMARY KEY autoincrement,"
			+ " fileType varchar(50),"// 文件类型
			+ " fileLocalPath varchar(100),"// 文件本地地址
			+ " userId varchar(50),"// 用户id
			+ " mesTime varchar(50),"// 上传时间
			+ " downLoadUrl varchar(50),"// 下载地址
			+ " fileNetUrl varchar(100),"// 文件上传地址
			+ " fileName varchar(50)," // 文件名称
			+ "fileSize varchar(50)," // 文件大小
			+ "fileUploadSize varchar(50)," // 上传文件大小
			+ "fileTime varchar(50)," // 文件生成时间
			+ "uploadFileType varchar(50)," // 上传文件类型 enum 
			+ "fileRealPath varchar(100)," // 文件真实地址
			+ "uploadStatus varchar(50)," // 上传状态  -1等待中 0上传中 1上传完成 2暂停
			+ "attachmentId varchar(50)," // 文件上传后生成id
			+ "flag varchar(500)"// 备用字段
			+")";
	private UpLoadDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Double-checked creation: the first caller's context is kept, and later contexts are ignored.
	 */
	public static UpLoadDBHelper getInstance(Context ctx) {
		if (instance == null) {
			synchronized (UpLoadDBHelper.class) {
				if (instance == null) {
					instance = new UpLoadDBHelper(ctx);
				}
			}
		}
		return instance;
	}

	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * SQL and state errors during creation are printed and swallowed, leaving the database without
	 * the table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(SystemMessage);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens the writable database once and keeps it in a static field, so all later calls share
	 * that connection.
	 */
	public SQLiteDatabase getDb() {
		if (db == null) {
			db = getWritableDatabase();
		}
		return db;
	}

}
