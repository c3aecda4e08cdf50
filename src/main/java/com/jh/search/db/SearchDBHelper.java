package com.jh.search.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.search.dto.HistorySearchKeyDTO;
import com.jh.search.dto.HotKeyWordDTO;
import com.jh.searchinterface.contants.SearchEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history of each user and search type, and the last hot words fetched for each type.
 */
public class SearchDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "jh_search_history.db";
	private static final String HISTORY = "search_history";
	private static final String HOTKEY = "search_hotkey";
	private static SearchDBHelper mInstance;

	private SearchDBHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	public static synchronized SearchDBHelper getInstance() {
		if (mInstance == null) {
			mInstance = new SearchDBHelper(AppSystem.getInstance().getContext());
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + HISTORY
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, searchType INTEGER, searchKey TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + HOTKEY
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, searchType INTEGER, searchKey TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + HISTORY);
		db.execSQL("DROP TABLE IF EXISTS " + HOTKEY);
		onCreate(db);
	}

	private static String user(String userId) {
		return userId == null ? "" : userId;
	}

	/** Adds a key to the front of the user's history of its type; an equal older entry goes. */
	public synchronized void insertHistorySearch(HistorySearchKeyDTO dto) {
		SQLiteDatabase db = getWritableDatabase();
		String[] args = { user(dto.getUserId()), String.valueOf(dto.getSearchType()), dto.getKey() };
		db.delete(HISTORY, "userId=? AND searchType=? AND searchKey=?", args);
		ContentValues values = new ContentValues();
		values.put("userId", args[0]);
		values.put("searchType", dto.getSearchType());
		values.put("searchKey", dto.getKey());
		db.insert(HISTORY, null, values);
	}

	/** The user's newest size keys of the type, newest first. */
	public synchronized List<HistorySearchKeyDTO> selectHistorySearch(String userId, SearchEnum.SearchType type, int size) {
		List<HistorySearchKeyDTO> dtos = new ArrayList<HistorySearchKeyDTO>();
		if (type == null) {
			return dtos;
		}
		Cursor cursor = getReadableDatabase().query(HISTORY, new String[] { "searchKey" }, "userId=? AND searchType=?",
				new String[] { user(userId), String.valueOf(type.getValue()) }, null, null, "_id DESC",
				size > 0 ? String.valueOf(size) : null);
		try {
			while (cursor.moveToNext()) {
				HistorySearchKeyDTO dto = new HistorySearchKeyDTO();
				dto.setKey(cursor.getString(0));
				dto.setSearchType(type.getValue());
				dto.setUserId(userId);
				dtos.add(dto);
			}
		} finally {
			cursor.close();
		}
		return dtos;
	}

	public synchronized void clearHistorySearch(String userId, SearchEnum.SearchType type) {
		if (type != null) {
			getWritableDatabase().delete(HISTORY, "userId=? AND searchType=?",
					new String[] { user(userId), String.valueOf(type.getValue()) });
		}
	}

	/** Replaces the stored hot words of the type. */
	public synchronized void insertHotKeyWord(SearchEnum.SearchType type, List<HotKeyWordDTO> dtos) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(HOTKEY, "searchType=?", new String[] { String.valueOf(type.getValue()) });
			for (HotKeyWordDTO dto : dtos) {
				ContentValues values = new ContentValues();
				values.put("searchType", type.getValue());
				values.put("searchKey", dto.getKey());
				values.put("time", dto.getTime());
				db.insert(HOTKEY, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized List<HotKeyWordDTO> selectHotKeyWord(SearchEnum.SearchType type) {
		List<HotKeyWordDTO> dtos = new ArrayList<HotKeyWordDTO>();
		Cursor cursor = getReadableDatabase().query(HOTKEY, new String[] { "searchKey", "time" }, "searchType=?",
				new String[] { String.valueOf(type.getValue()) }, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				HotKeyWordDTO dto = new HotKeyWordDTO();
				dto.setKey(cursor.getString(0));
				dto.setTime(cursor.getLong(1));
				dto.setSearchType(type.getValue());
				dtos.add(dto);
			}
		} finally {
			cursor.close();
		}
		return dtos;
	}

	/** When the stored hot words of the type were fetched; 0 when none are stored. */
	public synchronized long selectLastHotTime(SearchEnum.SearchType type) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(time) FROM " + HOTKEY + " WHERE searchType=?",
				new String[] { String.valueOf(type.getValue()) });
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public synchronized void deleteHotKeyWord(SearchEnum.SearchType type) {
		getWritableDatabase().delete(HOTKEY, "searchType=?", new String[] { String.valueOf(type.getValue()) });
	}
}
