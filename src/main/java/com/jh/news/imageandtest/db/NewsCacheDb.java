package com.jh.news.imageandtest.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;

/**
 * 记下某用户的某条新闻已向服务端查过收藏状态，每个用户每条新闻只查一次
 */
public class NewsCacheDb extends SQLiteOpenHelper {
	private static final String TABLE = "newscollectcache";
	private static NewsCacheDb instance;

	private NewsCacheDb() {
		super(AppSystem.getInstance().getContext(), "newscollectcache.db", null, 1);
	}

	public static synchronized NewsCacheDb getInstance() {
		if (instance == null) {
			instance = new NewsCacheDb();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (newsId varchar(64), userId varchar(64))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public synchronized boolean select(String userId, String newsId) {
		Cursor cursor = getReadableDatabase().query(TABLE, null, "newsId = ? and userId = ?",
				new String[] { String.valueOf(newsId), String.valueOf(userId) }, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public synchronized void inserta(String newsId, String userId) {
		if (select(userId, newsId)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("newsId", newsId);
		values.put("userId", userId);
		getWritableDatabase().insert(TABLE, null, values);
	}
}
