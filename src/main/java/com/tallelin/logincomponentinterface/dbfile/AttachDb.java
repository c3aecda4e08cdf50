/*
 * Stores attachment file records in an SQLite database kept under external storage, in a per-user
 * directory built from the package name, the app label and the user id. getInstance must be called
 * first, because it sets the static context and user id that buildFilePath reads while the
 * constructor runs. Each row holds a title, type, time, local path and file id. insertData and
 * deleteData change rows inside a transaction, while getActs and getSearchActs read rows newest
 * first by _id into AttachmentManagerDto lists. Changing dbVersion drops the table and recreates
 * it empty.
 */
package com.tallelin.logincomponentinterface.dbfile;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *         附件数据库的io操作
 */
public class AttachDb extends SQLiteOpenHelper {

	/**
	 * Static so that buildFilePath can read it inside the super call, before any instance field
	 * exists.
	 */
	private static Context context;
	/**
	 * Replaced on every getInstance call, so each call returns a new helper.
	 */
	private static AttachDb helper;

	private static String dbName = "attachmentdb";
	private static String dbNamesd = "attachmentdb.db";
	// 数据库版本号，改变后会重建表
	private static int dbVersion = 12;


	/**
	 * Last directory level of the database path; a null user id is appended as the text "null".
	 */
	private static String userid;

	private static String TABLE = "fileManagerTable";
	/**
	 * Cached by getDb; the other methods close their handle in finally only when it differs from
	 * this cached one.
	 */
	private SQLiteDatabase db;

	/**
	 * Evaluated once when the class loads, from the primary external storage directory.
	 */
	private static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	private AttachDb(Context context) {
		// The full path is passed as the database name, so the file opens inside the per-user
		// directory on external storage rather than in the app's private databases folder.
		super(context, buildFilePath()+File.separator+dbNamesd, null, dbVersion);
	}

	/**
	 * Sets the statics before constructing, because the constructor builds the path from them; for
	 * user "u1" the file ends in /database/u1/attachmentdb.db.
	 */
	public static AttachDb getInstance(Context context,String userid) {
		AttachDb.context=context;
		AttachDb.userid=userid;
		helper = new AttachDb(context);
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only _id has a declared type; the other columns have none, so values keep the type they
		// were stored with, and the read methods fetch them as strings.
		String sqlString = "CREATE TABLE  IF NOT EXISTS " + TABLE + " ( " +
				"_id" + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
				AttachDBCol.fileTitle + "," +
				AttachDBCol.fileType + "," +
				AttachDBCol.fileTime + "," +
				AttachDBCol.filePath + "," +
				AttachDBCol.actId + ")";
		// SQL and state errors are printed and swallowed, so a failed create never raises an
		// exception to the caller.
		try {
			db.execSQL(sqlString);
		} catch (SQLException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	public SQLiteDatabase getDb() {
		// Opened once and cached; if no writable handle can be had, a read-only one is used
		// instead.
		if (db==null) {
			try {
				db=getWritableDatabase();
			} catch (Exception e) {
				db=getReadableDatabase();
			}
		}
		return db;
	}

	/**
	 * 插入一个对象
	 * @param dto
	 */
	public void insertData(AttachmentManagerDto dto) {
		// A null dto writes nothing.
		if (dto==null) {
			return;
		}
		// Uses the helper's shared handle; it is closed in finally unless getDb has cached it.
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			ContentValues contentValues = new ContentValues();
			contentValues.put(AttachDBCol.fileTitle, dto.getFileTitle());
			contentValues.put(AttachDBCol.fileType, dto.getFileType());
			contentValues.put(AttachDBCol.fileTime, dto.getFileTime());
			contentValues.put(AttachDBCol.filePath, dto.getFilePath());
			// The dto's file id goes into the actId column, which deleteData matches on.
			contentValues.put(AttachDBCol.actId, dto.getFileId());
			db.insert(TABLE, null, contentValues);
			// Marks the transaction successful before ending it; ending it without this mark would
			// roll the insert back.
			db.setTransactionSuccessful();
			db.endTransaction();
		} finally {
			if (db != null && db != this.db) {
				db.close();
			}
		}
	}

	/**
	 * 删除一个文件记录
	 * @param fileID
	 */
	public void deleteData(String fileID) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			// Removes every row whose actId equals fileID, so duplicate ids are all deleted
			// together.
			db.delete(TABLE, AttachDBCol.actId + " = ?", new String[]{fileID});
			db.setTransactionSuccessful();
			db.endTransaction();
		} finally {
			if (db != null && db != this.db) {
				db.close();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// All stored rows are lost on a version change; onCreate then builds the table again,
		// empty.
		db.execSQL("DROP TABLE " + TABLE);
		onCreate(db);
	}

	/**
	 * 获取所有的文件记录，按_id倒序
	 */
	public List<AttachmentManagerDto> getActs() {
		SQLiteDatabase db = getWritableDatabase();
		List<AttachmentManagerDto> list = new ArrayList<AttachmentManagerDto>();
		Cursor query = null;
		try {
			// Newest inserts come first, because _id is AUTOINCREMENT.
			String order = "_id desc";
			query = db.query(TABLE, null, null, null, null, null, order);
			// A null cursor or an empty table leaves the list empty, so the method never returns
			// null.
			if (query != null && query.getCount() > 0) {
				int actIconPathIndex = query.getColumnIndex(AttachDBCol.fileTitle);
				int fileTimeIndex = query.getColumnIndex(AttachDBCol.fileTime);
				int bgColorIndex = query.getColumnIndex(AttachDBCol.fileType);
				int filePathIndex = query.getColumnIndex(AttachDBCol.filePath);
				int actIdIndex = query.getColumnIndex(AttachDBCol.actId);
				// Column indexes are resolved once before the loop, and each row becomes one dto.
				while (query.moveToNext()) {
					AttachmentManagerDto activityViewDto = new AttachmentManagerDto();
					activityViewDto.setFileTitle(query.getString(actIconPathIndex));
					activityViewDto.setFileTime(query.getString(fileTimeIndex));
					activityViewDto.setFileType(query.getString(bgColorIndex));
					activityViewDto.setFilePath(query.getString(filePathIndex));
					activityViewDto.setFileId(query.getString(actIdIndex));
					list.add(activityViewDto);
				}
			}
		} finally {
			// Closes the cursor first, then the handle, unless the handle is the cached one.
			if (query != null) {
				query.close();
			}
			if (db != null && db != this.db) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * @param name
	 *            文件标题关键字
	 * @return 返回搜索到的文件记录
	 */
	public List<AttachmentManagerDto> getSearchActs(String... name) {
		SQLiteDatabase db = getWritableDatabase();
		List<AttachmentManagerDto> list = new ArrayList<AttachmentManagerDto>();
		Cursor query = null;
		try {
			String order = "_id desc";
			query = db.query(TABLE, null, AttachDBCol.fileTitle + " LIKE ? ",
					new String[]{"%" + name[0] + "%"}, null, null, order);
			if (query != null && query.getCount() > 0) {
				int actIconPathIndex = query.getColumnIndex(AttachDBCol.fileTitle);
				int fileTimeIndex = query.getColumnIndex(AttachDBCol.fileTime);
				int bgColorIndex = query.getColumnIndex(AttachDBCol.fileType);
				int filePathIndex = query.getColumnIndex(AttachDBCol.filePath);
				int actIdIndex = query.getColumnIndex(AttachDBCol.actId);
				while (query.moveToNext()) {
					AttachmentManagerDto activityViewDto = new AttachmentManagerDto();
					activityViewDto.setFileTitle(query.getString(actIconPathIndex));
					activityViewDto.setFileTime(query.getString(fileTimeIndex));
					activityViewDto.setFileType(query.getString(bgColorIndex));
					activityViewDto.setFilePath(query.getString(filePathIndex));
					activityViewDto.setFileId(query.getString(actIdIndex));
					list.add(activityViewDto);
				}
			}
		} finally {
			if (query != null) {
				query.close();
			}
			if (db != null && db != this.db) {
				db.close();
			}
		}

		return list;

	}

	/**
	 * 构建数据库文件的存储目录
	 */
	private static String buildFilePath() {
		StringBuilder downloadPath = new StringBuilder();
		downloadPath.append(DOWNLOAD_PATH + "/");
		// Worked example: package com.example, label App and user 7 give <external
		// storage>/com.example/App/database/7.
		downloadPath.append(context.getPackageName() );
		downloadPath.append("/");
		downloadPath.append(getAPPName());
		downloadPath.append("/database/");
		downloadPath.append(userid);

		File dirPath = new File(downloadPath.toString().trim());
		// The directory is created with mkdirs when missing, before SQLite tries to open a file in
		// it.
		if (!dirPath.exists()) {
			dirPath.mkdirs();
		}
		return downloadPath.toString().trim();
	}
	/***
	 * 获取当前应用程序的名字
	 */
	public static String getAPPName() {
		String name = "";
		try {
			PackageManager packageManager = context.getApplicationContext()
					.getPackageManager();
			ApplicationInfo packageInfo = packageManager
					.getApplicationInfo(context.getPackageName(), 0);
			// The app label becomes a path segment; if the package lookup fails, it stays empty.
			name = (String) packageManager.getApplicationLabel(packageInfo);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return name;
	}
}
