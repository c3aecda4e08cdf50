/*
 * Stores story categories in a separate SQLite file through a lazily created singleton. Every
 * method gets its handle from getDb, which caches the writable database in a static field. Rows
 * map to StoryCategoryResponseDTO through getData and back through bulidPartValues. Inserts delete
 * any row with the same categoryId first, so categoryId acts as the key even though the schema
 * declares none. Dates are stored as epoch milliseconds, and 0 is read back as unset. A
 * single-thread executor is also handed out for callers' background work.
 */
package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.newsinterface.interfaces.INewsData;
import com.ixririo.publiccomponent.entity.StoryCategoryResponseDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StoryCategorysDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "StoryCategorys.db";
	private static final int VERSION = 1;
	/**
	 * Created on the first getInstance call with the context from AppSystem, then reused.
	 */
	private static StoryCategorysDBHelper mInstance;

	/**
	 * Holds the SQL of the most recent query. Each query method overwrites it before use.
	 */
	private String sqlString;
	/**
	 * Static, so every helper instance shares the cached handle that getDb fills.
	 */
	private static SQLiteDatabase db;
	
	private ExecutorService mThreadPool;
	
	public static StoryCategorysDBHelper getInstance() {
		if (mInstance == null) {
			mInstance = new StoryCategorysDBHelper(AppSystem.getInstance()
					.getContext());
		}

		return mInstance;
	}

	private ConcurrentHashMap<Integer, INewsData> conMap = new ConcurrentHashMap<Integer, INewsData>();

	private StoryCategorysDBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);

	}

	/**
	 * The writable handle is cached in a static field; if the writable open fails, a read-only
	 * one is returned for this call only.
	 */
	private SQLiteDatabase getDb() {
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
		// The table has no primary key. publishTime and subDate hold epoch milliseconds as bigint.
		sqlString = "CREATE TABLE  IF NOT EXISTS table_storyCategory (parentId varchar(100),categoryId varchar(100),categoryName varchar(100),coverUrl varchar(100),coverUrlWithHttp  varchar(100),id varchar(100),mediaFileId varchar(100),publishTime bigint,storyCount int(10),subDate bigint)";
		db.execSQL(sqlString);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Any version change drops every cached category and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS table_storyCategory");
		onCreate(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	public ExecutorService getmThreadPool() {
		// A fresh executor is created when none exists or the previous one was shut down, so calls
		// after shutdown still get a working executor.
		if(mThreadPool==null){
			mThreadPool = Executors.newSingleThreadExecutor();
		}else if(mThreadPool.isShutdown()||mThreadPool.isTerminated()){
			mThreadPool = Executors.newSingleThreadExecutor();
		}
		return mThreadPool;
	}
	
	public void shutdown(){
		if(mThreadPool!=null){
			// shutdownNow interrupts the running task and discards queued ones.
			mThreadPool.shutdownNow();
		}
	}
	
	/** 获取单个栏目 */
	public StoryCategoryResponseDTO getStoryCategory(String categoryId_) {
		// When no row matches, an empty DTO is returned rather than null, so callers must check
		// its fields.
		StoryCategoryResponseDTO part = new StoryCategoryResponseDTO();
		db = getDb();
		sqlString = "select * from table_storyCategory where categoryId= ?";

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(categoryId_) });
			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				getData(cursor, part);
			} 
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return part;
	}
	
	/** 获取子类列表 */
	public synchronized List<StoryCategoryResponseDTO> getStoryCategoryList(
			String parentId_,int from,int to){
		List<StoryCategoryResponseDTO> parts = new ArrayList<StoryCategoryResponseDTO>();
		db = getDb();
		// SQLite reads "limit a,b" as offset a and row count b. For example, from=20, to=10
		// returns rows 21 to 30.
		sqlString = "select * from table_storyCategory where parentId = ?"
				+ " limit "+from+","+to;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(parentId_) });
			if (null != cursor) {
				while (cursor.moveToNext()) {
					StoryCategoryResponseDTO part = new StoryCategoryResponseDTO();
					getData(cursor, part);
					parts.add(part);
				}

			}
		} catch (Exception e) {
			// Errors are logged, and the rows read before the failure are still returned.
			Log.e(StoryCategorysDBHelper.class.getName(), e.getMessage());
		} finally {
			if (null != cursor)
				cursor.close();
		}
		return parts;
	}
	

	private void getData(Cursor cursor, StoryCategoryResponseDTO part) {
		String parentId = cursor.getString(cursor
				.getColumnIndex(StoryCategoryTable.parentId));
		String categoryId = cursor.getString(cursor
				.getColumnIndex(StoryCategoryTable.categoryId));
		String categoryName = cursor.getString(cursor
				.getColumnIndex(StoryCategoryTable.categoryName));
		String coverUrl = cursor.getString(cursor
				.getColumnIndex(StoryCategoryTable.coverUrl));
		String coverUrlWithHttp = cursor.getString(cursor
				.getColumnIndex(StoryCategoryTable.coverUrlWithHttp));
		String id = cursor.getString(cursor.getColumnIndex(StoryCategoryTable.id));
		String mediaFileId = cursor.getString(cursor
				.getColumnIndex(StoryCategoryTable.mediaFileId));
		
		long publishTime_ = cursor.getLong(cursor
				.getColumnIndex(StoryCategoryTable.publishTime));
		// A stored 0 leaves the DTO's date unset instead of producing a date at the epoch.
		if (publishTime_ != 0) {
			Date publishTime = new Date(publishTime_);
			part.setPublishTime(publishTime);
		}
		
		int storyCount = cursor.getInt(cursor
				.getColumnIndex(StoryCategoryTable.storyCount));
		
		long subDate_ = cursor.getLong(cursor
				.getColumnIndex(StoryCategoryTable.subDate));
		if (subDate_ != 0) {
			Date subDate = new Date(subDate_);
			part.setSubDate(subDate);
		}

		part.setParentId(parentId);
		part.setCategoryId(categoryId);
		part.setCategoryName(categoryName);
		part.setCoverUrl(coverUrl);
		part.setCoverUrlWithHttp(coverUrlWithHttp);
		part.setId(id);
		part.setMediaFileId(mediaFileId);
		part.setStoryCount(storyCount);
		
	}

	

	/** 更新单个栏目 */
	public void updatePart(StoryCategoryResponseDTO partDTO) {
		db = getDb();
		ContentValues values = bulidPartValues(partDTO);
		// Rows are matched by categoryId. If none exists, nothing changes and no row is inserted.
		db.update(StoryCategoryTable.tableName, values,
				StoryCategoryTable.categoryId + " = ?",
				new String[] { partDTO.getCategoryId() });

	}

	/** 更新栏目 */
	public void updateParts(List<StoryCategoryResponseDTO> partDTOs) {
		// An error inside the loop rolls back the whole transaction.
		db = getDb();
		db.beginTransaction();
		try {
			for (StoryCategoryResponseDTO partDTO : partDTOs) {
				ContentValues values = bulidPartValues(partDTO);
				db.update(StoryCategoryTable.tableName, values,
						StoryCategoryTable.categoryId + " = ?",
						new String[] { partDTO.getCategoryId() });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	public boolean partListHasPartById(String categoryId){
		db = getDb();
		sqlString = "select * from table_storyCategory where categoryId =?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(categoryId) });
			if (null != cursor) {
				// Returns true when at least one row has this categoryId.
				if (cursor.getCount() > 0) {
					return true;
				}
			}
			return false;
		} finally {
			if (null != cursor)
				cursor.close();
		}
	}

	

	private ContentValues bulidPartValues(StoryCategoryResponseDTO partDTO) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(StoryCategoryTable.parentId, partDTO.getParentId());
		contentValues.put(StoryCategoryTable.categoryId, partDTO.getCategoryId());
		contentValues.put(StoryCategoryTable.categoryName, partDTO
				.getCategoryName());
		contentValues.put(StoryCategoryTable.coverUrl, partDTO.getCoverUrl());
		contentValues.put(StoryCategoryTable.coverUrlWithHttp, partDTO.getCoverUrlWithHttp());
		contentValues.put(StoryCategoryTable.id, partDTO.getId());
		contentValues.put(StoryCategoryTable.mediaFileId, partDTO.getMediaFileId());
		// Both publish time and sub date must be non-null, because getTime is called on them
		// directly.
		contentValues.put(StoryCategoryTable.publishTime, partDTO.getPublishTime().getTime());
		contentValues.put(StoryCategoryTable.storyCount, partDTO.getStoryCount());
		contentValues.put(StoryCategoryTable.subDate,partDTO.getSubDate().getTime());
		return contentValues;
	}

	/** 插入单个栏目 */
	public void insertPart(StoryCategoryResponseDTO partDTO) {

		db = getDb();
		// Delete then insert replaces any existing row for this categoryId rather than adding a
		// duplicate.
		db.delete(StoryCategoryTable.tableName, StoryCategoryTable.categoryId
				+ " = ?", new String[] { partDTO.getCategoryId() });
		db.insert(StoryCategoryTable.tableName, null, bulidPartValues(partDTO));

	}

	/** 插入栏目 */
	public void insertParts(List<StoryCategoryResponseDTO> dtos) {
		// A failure part way through rolls back the rows written before it.
		db = getDb();
		db.beginTransaction();
		try {
			for (StoryCategoryResponseDTO partDTO : dtos) {
				db.delete(StoryCategoryTable.tableName,
						StoryCategoryTable.categoryId + " = ?",
						new String[] { partDTO.getCategoryId() });
				db.insert(StoryCategoryTable.tableName, null,
						bulidPartValues(partDTO));
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/** 按父栏目删除栏目 */
	public void delParts(String parentId) {
		db = getDb();
		db.beginTransaction();
		// Removes every child category of the given parent in one statement.
		db.delete(StoryCategoryTable.tableName, StoryCategoryTable.parentId
				+ " = ?", new String[] { parentId });
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	public void delPart(String categoryId){
		db = getDb();
		db.beginTransaction();
		db.delete(StoryCategoryTable.tableName, StoryCategoryTable.categoryId
				+ " = ?", new String[] { categoryId });
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	public boolean existInDBlevelTwo(String categoryId) {
		db = getDb();
		// Same existence check as partListHasPartById, done through query instead of raw SQL.
		Cursor cursor = db.query(StoryCategoryTable.tableName, null,
				StoryCategoryTable.categoryId + " = ? ",
				new String[] { categoryId }, null, null, null, null);
		boolean exists = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		return exists;
	}
	
	

}
