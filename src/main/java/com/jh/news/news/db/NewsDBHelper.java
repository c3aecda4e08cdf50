package com.jh.news.news.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.util.GsonUtil;

/**
 * 栏目新闻的本地缓存：每条新闻以 JSON 存在其栏目下
 */
public class NewsDBHelper extends SQLiteOpenHelper {
	private static final String TABLE = "partnews";
	private static NewsDBHelper instance;

	private NewsDBHelper() {
		super(AppSystem.getInstance().getContext(), "partnews.db", null, 1);
	}

	public static synchronized NewsDBHelper getInstance() {
		if (instance == null) {
			instance = new NewsDBHelper();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (partId varchar(64), newsId varchar(64), news text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public synchronized void insert(ReturnNewsDTO news, String partId) {
		ContentValues values = new ContentValues();
		values.put("partId", partId);
		values.put("newsId", news.getNewsId());
		values.put("news", GsonUtil.format(news));
		getWritableDatabase().insert(TABLE, null, values);
	}

	public synchronized void delete(String partId) {
		getWritableDatabase().delete(TABLE, "partId = ?", new String[] { String.valueOf(partId) });
	}
}
