package com.jh.news.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.news.news.model.PublishDto;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * The first page of "my publications" kept on the device, one row per item in its order.
 */
public class MypublishDBHelper extends SQLiteOpenHelper {
	private static final String TABLE = "mypublish";
	private static MypublishDBHelper instance;

	private MypublishDBHelper(Context context) {
		super(context, "news_mypublish.db", null, 1);
	}

	public static synchronized MypublishDBHelper getInstance() {
		if (instance == null) {
			instance = new MypublishDBHelper(AppSystem.getInstance().getContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, publish TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public synchronized void clear() {
		getWritableDatabase().delete(TABLE, null, null);
	}

	public synchronized void insertList(List<PublishDto> list) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (PublishDto dto : list) {
				ContentValues values = new ContentValues();
				values.put("publish", GsonUtil.format(dto));
				db.insert(TABLE, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
