/*
 * SQLite store of cached requests; each row holds a user id, a URL and a parameter string under an
 * autoincrement _id. The first constructor call creates one static open helper that every later
 * instance shares, so the context passed to later constructors is ignored. insert and delete open
 * the writable database on each call and return the SQLite results directly.
 */
package com.ixririo.publiccomponent.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.ixririo.publiccomponent.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @ClassName: BBStoryCache
 * @Description: bbstory缓存数据库操作
 *
 */
public class BBStoryCache {
	private static final String TAG = "BBStoryCache";
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "cache.db";

	private static final String TABLE_CACHE = "cache";

	public class CacheColumns implements BaseColumns {

		private CacheColumns() {
		}

		public static final String CACHE_UID = "uid";

		public static final String CACHE_URL = "Url";

		public static final String CACHE_PARAM = "Param";

	}

	private static final String[] DB_TABLEDROPLIST = new String[] { "DROP TABLE IF EXISTS "
			+ TABLE_CACHE };

	private static final String[] DB_TABLECREATLIST = new String[] { "CREATE TABLE "
			+ TABLE_CACHE
			+ "("
			+ BaseColumns._ID
			+ " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ CacheColumns.CACHE_UID
			+ " TEXT,"
			+ CacheColumns.CACHE_URL
			+ " TEXT,"
			+ CacheColumns.CACHE_PARAM + " TEXT);" };

	/**
	 * Static, so it outlives instances and keeps the context given at the first construction.
	 */
	private static DatabaseHelper mOpenHelper;

	public BBStoryCache(Context context) {
		if (mOpenHelper == null) {
			LogUtils.getInst().logV(TAG, "BBStoryCache create");
			mOpenHelper = new DatabaseHelper(context);
		}
	}

	public long insert(CacheItem item) {
		LogUtils.getInst().logV(TAG, "inset item = " + item);
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(CacheColumns.CACHE_UID, item.getUid());
		cv.put(CacheColumns.CACHE_URL, item.getUrl());
		cv.put(CacheColumns.CACHE_PARAM, item.getParam());
		// Returns the new row id, or -1 when SQLite rejects the insert.
		return db.insert(TABLE_CACHE, null, cv);
	}

	public long delete(CacheItem item) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		String[] args = { item.getId() };
		// Matches on the _id column only, so the item must carry the id read from its row. Returns
		// the number of rows removed, which is 0 when none matched.
		return db.delete(TABLE_CACHE, BaseColumns._ID + " = ?", args);
	}

	public List<CacheItem> get() {
		List<CacheItem> ret = new ArrayList<CacheItem>();
		return ret;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		private DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				// Dropping first lets onUpgrade reuse this method while the old table still
				// exists. An SQLException is only logged, which leaves the database without the
				// table.
				for (String sql : DB_TABLEDROPLIST) {
					db.execSQL(sql);
				}
				for (String sql : DB_TABLECREATLIST) {
					db.execSQL(sql);
				}
			} catch (SQLException e) {
				LogUtils.getInst().logE(TAG,
						"failed to create db ,exception:" + e.getMessage());
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// For example, going from version 1 to 2 drops the cache table and rebuilds it empty,
			// discarding every cached row.
			if (newVersion > oldVersion) {
				onCreate(db);
			}
		}
	}

}
