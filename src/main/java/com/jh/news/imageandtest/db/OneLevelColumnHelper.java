package com.jh.news.imageandtest.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The level-one columns that the server last sent, kept in order so that news pushed for a column
 * can be checked and named.
 */
public class OneLevelColumnHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "onelevelcolumn.db";
	private static final String TABLE_NAME = "onelevelcolumn";
	private static OneLevelColumnHelper instance;

	private OneLevelColumnHelper() {
		super(AppSystem.getInstance().getContext(), DB_NAME, null, 1);
	}

	public static synchronized OneLevelColumnHelper getInstance() {
		if (instance == null) {
			instance = new OneLevelColumnHelper();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, partId TEXT, partName TEXT, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/** Replaces the stored columns with these. */
	public synchronized void inserts(List<SideiItemDto> parts) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(TABLE_NAME, null, null);
			for (SideiItemDto dto : parts) {
				ContentValues values = new ContentValues();
				values.put("partId", dto.getPartId());
				values.put("partName", dto.getPartName());
				values.put("json", GsonUtil.format(dto));
				db.insert(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized List<SideiItemDto> select() {
		List<SideiItemDto> list = new ArrayList<SideiItemDto>();
		Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[] { "json" }, null, null, null, null, "id");
		try {
			while (cursor.moveToNext()) {
				SideiItemDto dto = GsonUtil.fromJson(cursor.getString(0), SideiItemDto.class);
				if (dto != null) {
					list.add(dto);
				}
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public synchronized void delAll() {
		getWritableDatabase().delete(TABLE_NAME, null, null);
	}

	public synchronized boolean isExists(String partId) {
		Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[] { "id" }, "partId = ?",
				new String[] { String.valueOf(partId) }, null, null, null);
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}

	/** The name of the level-one column partId, or null when it is not stored. */
	public synchronized String getParentName(String partId) {
		Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[] { "partName" }, "partId = ?",
				new String[] { String.valueOf(partId) }, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
