/*
 * Opens the SQLite database that holds communication messages in a single table, CommunicateMsg.
 * Callers get one shared helper through getInstance and one shared writable connection through
 * getDb. Version 3 of the schema creates the full column set on a fresh install. On upgrade it
 * adds the three newer columns only where they are missing.
 */
package com.jh.intelligentcommunicate.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 沟通信息消息表
 *
 */
public class CommunicateDBHelper extends SQLiteOpenHelper {
	/**
	 * The single shared helper; it keeps the Context passed on the first call to getInstance, and
	 * the Context of any later call is ignored.
	 */
	private static CommunicateDBHelper instance = null;
	private static String DB_PATH;
	private static String DB_NAME = "CommunicateCom.db";
	private static final int DB_VERSION =3;
	private SQLiteDatabase myDataBase = null;
	/**
	 * Static writable connection, opened on the first getDb call and then reused by every caller.
	 */
	private static SQLiteDatabase db;

	private static final String SystemMessage = "create table IF NOT EXISTS CommunicateMsg("
			+ "ID Integer PRIMARY KEY autoincrement, releaseId varchar(50), senduserId varchar(50), userId varchar(50), mesTime varchar(50), tip varchar(50)," +
			"title varchar(50),nickName varchar(50),userImg varchar(50),subDate varchar(50),content varchar(500),attachList varchar(500),flag varchar(50)," +
			"roleName varchar(50),isBtn varchar(50),totalCount varchar(50),btnState varchar(50),linkUrlInfo varchar(500),addressInfo varchar(500))";

	/**
	 * 创建数据库
	 * 
	 */
	private CommunicateDBHelper(Context context) {
		// A null cursor factory means SQLite's default cursors, and DB_VERSION drives whether
		// onCreate or onUpgrade runs when the database is first opened.
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static CommunicateDBHelper getInstance(Context context) {
		// Double-checked locking, so the lock is taken only while no instance exists yet.
		if (instance == null) {
			synchronized (CommunicateDBHelper.class) {
				if (instance == null) {
					instance = new CommunicateDBHelper(context);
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
	 * 获取数据库操作实例
     */
	public  SQLiteDatabase getDb() {
		if (db==null) {
			// getWritableDatabase is what triggers onCreate or onUpgrade the first time the file
			// is opened.
			db =getWritableDatabase();
		}
		return db;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// IF NOT EXISTS makes this a no-op when the table is already there, and SQL or state
			// errors are only printed, not rethrown.
			db.execSQL(SystemMessage);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading adds linkUrlInfo, addressInfo and roleName only where the table lacks them.
		if (newVersion > oldVersion) {
			// Checking each column first keeps ALTER TABLE from failing with a duplicate-column
			// error when upgrading from version 2, where some of these columns may already exist.
			if (!hasColumn(db, "linkUrlInfo"))
				db.execSQL("ALTER TABLE CommunicateMsg ADD linkUrlInfo varchar(500);");
			if (!hasColumn(db, "addressInfo"))
				db.execSQL("ALTER TABLE CommunicateMsg ADD addressInfo varchar(500);");
			if (!hasColumn(db, "roleName"))
				db.execSQL("ALTER TABLE CommunicateMsg ADD roleName varchar(50);");
		}
	}

	private static boolean hasColumn(SQLiteDatabase db, String column) {
		// LIMIT 0 returns no rows but still gives the cursor the table's full column list, which
		// is all the column lookup needs.
		Cursor cursor = db.rawQuery("SELECT * FROM CommunicateMsg LIMIT 0", null);
		try {
			return cursor.getColumnIndex(column) != -1;
		} finally {
			cursor.close();
		}
	}

}
