/*
 * Opens the SQLite file PreciseSelfDBHelper.db at version 1 and creates the preciseMsg table on
 * first creation. Its columns are the same as those of the abnormal-message helper, but kept in a
 * separate file. A single static helper instance is built on first request. getDb shares one
 * writable database, opened lazily, among all callers.
 */
package com.jh.precisecontrolcom.message.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PreciseDBHelper extends SQLiteOpenHelper {
	public static final String PRECISE_SELF_TABLE = "preciseMsg";
	private static String DB_NAME = "PreciseSelfDBHelper.db";
	private static final int DB_VERSION = 1;
	private SQLiteDatabase myDataBase = null;
	private static PreciseDBHelper instance;
	private static SQLiteDatabase db;

	/**
	 * The varchar sizes are not enforced by SQLite; they only give the columns text affinity. ID
	 * autoincrements and is the value insert returns.
	 */
	private final static String SystemMessage = "create table IF NOT EXISTS "
			+ PRECISE_SELF_TABLE + "(ID Integer PRIMARY KEY autoincrement,"
			+ " userId varchar(50)," + " title varchar(100),"
			+ " msgTime varchar(50)," + " content varchar(500),"
			+ " nickName varchar(50)," + "subType varchar(50),"
			+ "userImg varchar(50)," + "storeId varchar(50),"
			+ "companyName varchar(50)," + "taskId varchar(500),"
			+ "isSubTask varchar(50)," + "subDate varchar(50),"
			+ "messageId varchar(50)," + "flag varchar(50)" + ")";


	private PreciseDBHelper(final Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Keeps the first Context given; every later call returns the same helper regardless of its
	 * argument.
	 */
	public static PreciseDBHelper getInstance(Context c) {
		if (instance == null){
			synchronized(PreciseDBHelper.class){
				if (instance == null) {
					instance = new PreciseDBHelper(c);
				}
			}
		}
		return instance;
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}
	
	public SQLiteDatabase getDb() {
		if (db == null) {
			// The static cache means every caller works on this one connection after the first
			// open.
			db = this.getWritableDatabase();
		}
		return db;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		try {
			// Executed only when the database file is new. Failures are printed and not rethrown.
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
}
