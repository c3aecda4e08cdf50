/*
 * Keeps a local history of search keywords in SQLite and returns them newest first. getInstance
 * lazily creates one helper from the application context. getDb opens the database once and keeps
 * the handle in a static field that every query method reuses. Inserting a keyword first removes
 * any row with the same text, so each keyword appears once and moves to the highest id. Listing
 * orders by id descending, and a schema version change discards all stored history.
 */
package com.jh.intelligentcommunicate.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.intelligentcommunicate.dto.result.HistorySearchKeyDTO;

import java.util.ArrayList;
import java.util.List;

public class SearchDBHelper extends SQLiteOpenHelper {
	private final static String DB_NAME = "jh_search.db";
	
	/**
	 * Process-wide instance: getInstance builds it on the first call and returns the same object
	 * afterwards.
	 */
	private static SearchDBHelper mInstance = null;
	private static SQLiteDatabase db = null;
	private Context context = null;
	private String sqlString;
	
	public SearchDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	public SearchDBHelper(Context context) {
		super(context, DB_NAME, null, 2);
		this.context = context;
	}

	public static SearchDBHelper getInstance() {
		if (mInstance == null) {
			mInstance = new SearchDBHelper(AppSystem.getInstance().getContext());
		}
		return mInstance;
	}

	/**
	 * 获取db
	 */
	public SQLiteDatabase getDb() {
		// The writable handle is cached after it opens successfully. If opening it throws, a
		// readable handle is returned for this call only and db stays null, so the next call tries
		// a writable handle again.
		if (db == null) {
			try {
				db = getWritableDatabase();
			} catch (Exception e) {
				return getReadableDatabase();
			}
		}
		return db;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		sqlString = "CREATE TABLE IF NOT EXISTS "
				+ TableSearchHistory.tableName
				+ " ("
				+ TableSearchHistory.ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ TableSearchHistory.KEY + " TEXT)";
		db.execSQL(sqlString);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table with every saved search before recreating it.
		db.execSQL("DROP TABLE IF EXISTS " + TableSearchHistory.tableName);
		onCreate(db);
	}
	
	/**
	 * 插入搜索历史
	 * @param model
	 */
	public synchronized void insertHistorySearch(HistorySearchKeyDTO model){
		SQLiteDatabase db = getDb();
		try {
			// The delete and the insert share one transaction. If either throws,
			// setTransactionSuccessful is skipped and endTransaction rolls back, so the old row is
			// kept rather than the keyword being lost.
			db.beginTransaction();
			db.delete(TableSearchHistory.tableName, "key=?",
					new String[] { model.getKey() });
			db.insert(TableSearchHistory.tableName, null,
					buildHistorySearchKeyValues(model));
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * 查询历史搜索
	 */
	public List<HistorySearchKeyDTO> selectHistorySearch(String userId, int limit){
		SQLiteDatabase db = getDb(); 
		Cursor c = null;
		List<HistorySearchKeyDTO> list = new ArrayList<HistorySearchKeyDTO>();
		try {
			String limitStr = null;
			// The row limit rides on the orderBy argument. With limit 10 the query ends in ORDER
			// BY id DESC limit 0,10, which returns the ten newest rows.
			limitStr = " id DESC  limit 0,"+limit;
			c = db.query(TableSearchHistory.tableName, null, null,null, 
					null, null, limitStr);
			if(c != null && c.getCount() > 0){
				while(c.moveToNext()){
					HistorySearchKeyDTO searchKeyDTO = buildHistorySearchKeyDTO(c);
					list.add(searchKeyDTO);
				}
			}
		} catch (Exception e) {
            // A query error is only printed, so the caller gets whatever rows were read before it,
            // possibly an empty list.
            e.printStackTrace();
        }finally{
            if(c!=null && !c.isClosed()){
                    c.close();
            }
        }
		return list;
	}
	
	/**
	 * 删除搜索记录
	 * @param key
	 */
	public void deleteHistorySearch(String key){
		SQLiteDatabase db = getDb();
		try {
			db.delete(TableSearchHistory.tableName,
					"key=?",new String[] { key });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 清空搜索历史
	 */
	public void clearHistorySearch(){
		SQLiteDatabase db = getDb();
		try {
			db.delete(TableSearchHistory.tableName,
					null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the keyword is written, and SQLite assigns the autoincrement id.
	 */
	private ContentValues buildHistorySearchKeyValues(HistorySearchKeyDTO searchKeyDTO){
		ContentValues values = new ContentValues();
		values.put(TableSearchHistory.KEY, searchKeyDTO.getKey());
		return values;
	}
	
	private HistorySearchKeyDTO buildHistorySearchKeyDTO(Cursor c){
		HistorySearchKeyDTO searchKeyDTO = new HistorySearchKeyDTO();
		searchKeyDTO.setId(c.getInt(c.getColumnIndex(TableSearchHistory.ID)));
		searchKeyDTO.setKey(c.getString(c.getColumnIndex(TableSearchHistory.KEY)));
		return searchKeyDTO;
	}

}
