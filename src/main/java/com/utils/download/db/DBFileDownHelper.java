/*
 * Stores one row of download metadata per link in a local SQLite table. Rows are keyed by the MD5
 * string of the link address, not by the link itself. A lazily created shared instance, built from
 * the application context, holds a cached database handle that getDb returns. insertPart hashes
 * the link, deletes any existing row for that hash, then inserts a new row, so repeated inserts
 * for one link replace its row. selectFileInfo expects a key that is already hashed and builds a
 * FileInfo from the first matching row, or returns null.
 */
package com.utils.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.util.Md5Util;
import com.utils.download.FileInfo;

/**数据库操作类**/
public class DBFileDownHelper extends SQLiteOpenHelper {
	/**
	 * Shared instance handed out by getInstance; created once and reused afterwards.
	 */
	private static DBFileDownHelper instance;
	private SQLiteDatabase db = null;
	private static String DB_NAME = "news_filedown.db";
	/**
	 * Raising this number makes onUpgrade drop the table, which discards every stored row.
	 */
	private static final int DB_VERSION = 2;
	private static final String TABLE_COLUMNS = "news_filedown";
	private final String Columns_id = "_ID";
	//此处采用url的hash地址
	private final String Columns_url = "DOWNURL";
	private final String fileName = "FILENAME";
	private final String fileLength = "FILELENGTH";
	private final String fileCachePath = "fileCache";
	private final String fileDownPath = "fileDownPath";

	/**
	 * Completion flag stored as 1 or 0; selectFileInfo treats only 1 as done.
	 */
	private final String ISDOWN = "ISDOWN";
	
	
	/**
	 * Last key passed to selectFileInfo.
	 */
	private String md5Url;

	/**
	 * @Description 单例获取
	 * @param context
	 * @return
	 */
	public static DBFileDownHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (DBFileDownHelper.class) {
				// Uses the application context, so the helper does not keep a reference to the
				// caller's context.
				instance = new DBFileDownHelper(context.getApplicationContext());
			}
		}
		return instance;
	}

	private DBFileDownHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		try {
			
			 // The table declares no key; each hash has one row only because insertPart deletes
			 // before it inserts.
			 db.execSQL("CREATE TABLE  IF NOT EXISTS " + TABLE_COLUMNS +
			 		" " + "(" + Columns_url + " varchar(100)," + 
			 		
			 		fileCachePath + " varchar(100),"+
			 		
			 		fileDownPath + " varchar(100),"+ 

			 		fileName + " varchar(100),"+ 
			 		
			 		fileLength + " bigint,"+
			 			 		
			 		ISDOWN + " int"+ 
			 			 		
			 		");");
			
		} catch (SQLException e) {
			// Errors are only logged, so the table can be missing afterwards and later queries
			// would then fail.
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 升级数据库：删除旧表后重建
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Old rows are dropped rather than migrated, then onCreate rebuilds the empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COLUMNS);
		onCreate(db);
	}

	
	
	public void insertPart(FileInfo fileinfo) {
		SQLiteDatabase db = getDb();


		// The same hash is used as the stored key, so the lookup and the delete match what
		// bulidPartValues writes.
		String quickFind = com.jh.common.app.util.Md5Util.getMD5Str(fileinfo.getLinkAddress());
		/**已存在则先删除,再添加*/
		FileInfo part = selectFileInfo(quickFind);
		if(part != null){
			
			// Removes every row with this hash, not just the one selectFileInfo returned.
			db.delete(TABLE_COLUMNS, Columns_url + " = ?", new String[] { quickFind }); 
		}

		ContentValues values = bulidPartValues(fileinfo);
		
		// Returns -1 on failure, and that result is ignored here.
		db.insert(TABLE_COLUMNS, null, values);
		
		System.out.println();
	}

	private ContentValues bulidPartValues(FileInfo fileinfo) {
		ContentValues values = new ContentValues();


	 	String quickFind = com.jh.common.app.util.Md5Util.getMD5Str(fileinfo.getLinkAddress());
		
		values.put(Columns_url, quickFind);
		// The boolean is written as an int, because the column is declared as int.
		values.put(ISDOWN, fileinfo.isDown() ? 1 : 0);

		values.put(fileName, fileinfo.getFileName());
		values.put(fileLength, fileinfo.getMaxLength());
		
		values.put(fileCachePath, fileinfo.getCacheFilePath());
		values.put(fileDownPath, fileinfo.getDownFilePath());

		
		return values;

	}

	public FileInfo selectFileInfo(String linkDress) {
		
		/**文件下载是否完成*/
		boolean isDown = true;
		/**文件本地路径*/
		String fileCache = "";
		
		/**文件本地下载路径*/
		String downFilePath = "";
		
		/**文件长度*/
		long length = 0;
		/**文件名称*/
		String localName = "";
		
		md5Url = linkDress;
		
      String sqlString = "select * from " + TABLE_COLUMNS + " where " + Columns_url
              + " = ?";
      SQLiteDatabase db = getDb();
      // The cursor is closed on either return path.
      Cursor cursor = db.rawQuery(sqlString, new String[] { String.valueOf(linkDress) });
      // Only the first matching row is read; with no match the method falls through to close the
      // cursor and return null.
      if (cursor != null && cursor.moveToNext()) {
        
          localName = cursor.getString(cursor.getColumnIndex(fileName));
          fileCache = cursor.getString(cursor.getColumnIndex(fileCachePath));
          downFilePath = cursor.getString(cursor.getColumnIndex(fileDownPath));

          length = cursor.getLong(cursor.getColumnIndex(fileLength));
          
          // Any stored value other than 1, including 0, reads back as not done.
          isDown = cursor.getInt(cursor.getColumnIndex(ISDOWN)) == 1;

          
          FileInfo fileInfo = new FileInfo();
      fileInfo.setDown(isDown);
      fileInfo.setMaxLength(length);

      fileInfo.setDownFilePath(downFilePath);
      fileInfo.setCacheFilePath(fileCache);
      fileInfo.setFileName(localName);
      
		cursor.close();
		return fileInfo;
		}
		if (cursor != null) {
			cursor.close();
		}
		return null;
		
		
	}

	/**
	 * Caches the writable handle; if the writable open fails, a read-only one is returned for this
	 * call only.
	 */
	public SQLiteDatabase getDb() {
		if (db == null) {
			try {
				db = getWritableDatabase();
			} catch (Exception e) {
				return getReadableDatabase();
			}
		}
		return db;
	}

}
