package com.jh.common.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The state of each resumable upload, known by its GUID or its file path: how far it went, the
 * address the server gave so far, and whether it ended well (1) or not (2); 0 while it runs.
 */
public class UploadDBCache extends SQLiteOpenHelper {
	private static final String TABLE = "upload_cache";
	private static UploadDBCache instance;

	private UploadDBCache(Context context) {
		super(context, "upload_cache.db", null, 1);
	}

	public static synchronized UploadDBCache getInstance(Context context) {
		if (instance == null) {
			instance = new UploadDBCache(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (guid TEXT, filePath TEXT, url TEXT, uploaded INTEGER, state INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void updateUploadProcess(String guid, String filePath, String url, long uploaded) {
		ContentValues values = new ContentValues();
		values.put("guid", guid);
		values.put("filePath", filePath);
		values.put("url", url);
		values.put("uploaded", uploaded);
		values.put("state", 0);
		SQLiteDatabase db = getWritableDatabase();
		String where = guid == null || guid.length() == 0 ? "filePath = ?" : "guid = ?";
		String key = guid == null || guid.length() == 0 ? filePath : guid;
		if (db.update(TABLE, values, where, new String[] { key }) == 0) {
			db.insert(TABLE, null, values);
		}
	}

	public void setSuccess(String guid) {
		setState("guid = ?", guid, 1);
	}

	public void setSuccessByPath(String filePath) {
		setState("filePath = ?", filePath, 1);
	}

	public void setFailed(String guid) {
		setState("guid = ?", guid, 2);
	}

	public void setFailedByPath(String filePath) {
		setState("filePath = ?", filePath, 2);
	}

	private synchronized void setState(String where, String key, int state) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		getWritableDatabase().update(TABLE, values, where, new String[] { key == null ? "" : key });
	}
}
