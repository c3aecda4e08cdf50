package com.jh.news.news.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.templateinterface.event.NewsAllMessageEvent;

/**
 * Keeps the news pushes that were received, with the user they were for.
 */
public class NewsMessageDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "newsmessage.db";
	private static final String TABLE_NAME = "newsmessage";
	private static NewsMessageDBHelper instance;

	private NewsMessageDBHelper() {
		super(AppSystem.getInstance().getContext(), DB_NAME, null, 1);
	}

	public static synchronized NewsMessageDBHelper getInstance() {
		if (instance == null) {
			instance = new NewsMessageDBHelper();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " userId TEXT, productType TEXT, productSecondType TEXT, content TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public void saveNewsMessage(NewsAllMessageEvent event) {
		saveNewsMessage(event, null);
	}

	public synchronized void saveNewsMessage(NewsAllMessageEvent event, String userId) {
		if (event == null || event.getMessage() == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("userId", userId);
		values.put("productType", event.getProductType());
		values.put("productSecondType", event.getProductSecondType());
		values.put("content", event.getMessage().getContent());
		values.put("time", System.currentTimeMillis());
		getWritableDatabase().insert(TABLE_NAME, null, values);
	}
}
