package com.jh.news.forum.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.news.forum.bean.AuthorData;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.util.GsonUtil;

/**
 * 帖子作者的本地缓存，按新闻 id 存作者信息
 */
public class ForumAuthorDB extends SQLiteOpenHelper {
	private static final String TABLE = "forumauthor";
	private static ForumAuthorDB instance;

	private ForumAuthorDB(Context context) {
		super(context.getApplicationContext(), "forumauthor.db", null, 1);
	}

	public static synchronized ForumAuthorDB getInstance(Context context) {
		if (instance == null) {
			instance = new ForumAuthorDB(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (newsId varchar(64) PRIMARY KEY, author text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public synchronized void save(String newsId, AuthorData author) {
		ContentValues values = new ContentValues();
		values.put("newsId", newsId);
		values.put("author", GsonUtil.format(author));
		getWritableDatabase().replace(TABLE, null, values);
	}

	/**
	 * 把缓存的作者放进新闻；没有缓存时不动
	 */
	public synchronized void getForum(ReturnNewsDTO news) {
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "author" }, "newsId = ?",
				new String[] { String.valueOf(news.getNewsId()) }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				news.setAuthor(GsonUtil.parseMessage(cursor.getString(0), AuthorData.class));
			}
		} finally {
			cursor.close();
		}
	}
}
