/*
 * Opens the SQLite file PreciseAbnormalDBHelper.db at version 1 and, when the file is first
 * created, builds the abnoramlMsg table that PreciseAbnoramlOperate writes and reads. One helper
 * per process is kept in a static field. getDb hands every caller the same writable database,
 * opened on first use.
 */
package com.jh.precisecontrolcom.message.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PreciseAbnormalDBHelper extends SQLiteOpenHelper {
	public static final String PRECISE_SELF_TABLE = "abnoramlMsg";
	private static String DB_NAME = "PreciseAbnormalDBHelper.db";
	private static final int DB_VERSION = 1;
	private SQLiteDatabase myDataBase = null;
	private static PreciseAbnormalDBHelper instance;
	private static SQLiteDatabase db;

	/**
	 * SQLite does not enforce these varchar lengths, so longer text is stored whole. ID is the row
	 * id that insert returns.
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


	private PreciseAbnormalDBHelper(final Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * The first Context passed in is the one SQLiteOpenHelper keeps; later arguments are ignored.
	 */
	public static PreciseAbnormalDBHelper getInstance(Context c) {
		if (instance == null){
			synchronized(PreciseAbnormalDBHelper.class){
				if (instance == null) {
					instance = new PreciseAbnormalDBHelper(c);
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
			// Stored in a static field, so the connection opened here is shared by every later
			// caller.
			db = this.getWritableDatabase();
		}
		return db;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		try {
			// Runs only when the database file does not yet exist. SQL and state errors are
			// printed rather than thrown.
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
