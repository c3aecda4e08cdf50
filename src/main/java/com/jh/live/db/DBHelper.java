/*
 * Keeps one SQLite database for the app. It can seed the file from a bundled asset, and it creates
 * or upgrades the praise, recent-area and store-violation tables. It reads and writes area
 * lookups, praise marks, the cached location, recent areas and violation messages. Every query
 * gets its handle from getDb, which caches one handle in myDataBase. Most methods close that
 * handle in finally and reset the cache, while the violation-message methods leave it open until
 * close(). Area codes are digit strings whose first two and first four characters name the
 * enclosing levels, and the area readers share excuteSelectArea to turn rows into AreaDto objects.
 */
package com.jh.live.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.live.message.MessageDTO;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * As a SQLiteOpenHelper, the platform calls onCreate when the file has no tables yet and onUpgrade
 * when the stored version is below the one given to the constructor.
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Folder of the database file, ending in a slash, set by the main constructor; checkDataBase,
	 * copyAssetsToFilesystem and onUpgrade build the full path from it.
	 */
	private static String DB_PATH;
	/**
	 * The asset and the on-disk file share one name, so the asset is written to DB_PATH + DB_NAME
	 * under its own name.
	 */
	private static String DB_NAME = "JHLiveStore.db";
	private static String ASSETS_NAME = "JHLiveStore.db";
	private static final String recentlyUse = "create table IF NOT EXISTS recentlyUse(ID Integer PRIMARY KEY autoincrement, "
			+ "code varchar(50), " + "name varchar(50), " + "spellCode varchar(50),"
				+ "level INTEGER," + "groupIndex varchar(50)," + "lat DOUBLE,"
				+ "lng DOUBLE," + "nelat DOUBLE," + "nelng DOUBLE,"
				+ "swlat DOUBLE," + "swlng DOUBLE )";
	/**
	 * DDL for lsdc_praise, run by onCreate and by onUpgrade for databases older than version 2.
	 */
	private static final String praiseState = "create table IF NOT EXISTS lsdc_praise(ID Integer PRIMARY KEY autoincrement, "
			+ "appId varchar(50), "
			+ "userId varchar(50), "
			+ "commentId varchar(50))";
	/**
	 * Version used by the one- and two-argument constructors; onUpgrade keys its table steps on
	 * stored versions below 2 and below 3.
	 */
	private static final int DB_VERSION = 4;

	/**
	 * Handle cached by getDb; null means the next getDb call opens a fresh one, so methods that
	 * close the handle set this back to null to avoid reusing a closed handle.
	 */
	private SQLiteDatabase myDataBase = null;

	/**
	 * Needed for the asset manager in copyAssetsToFilesystem and for deleteDatabase in onUpgrade.
	 */
	private final Context myContext;

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version) {
		// The factory argument is not forwarded; the superclass always receives null, which
		// selects the platform's default cursor factory.
		super(context, name, null, version);
		myContext = context;
		// The context's own databases folder, e.g. "/data/data/a.b/databases/" for package "a.b".
		// Every helper shares this static path, so the last instance constructed decides it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public DBHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	/**
	 * Opening through this constructor compares the file against DB_VERSION, so a file that stores
	 * a lower version goes through onUpgrade.
	 */
	public DBHelper(Context context, String name) {
		this(context, name, DB_VERSION);
	}

	public DBHelper(Context context) {
		// The path is taken from this context, so the name is right even when no other DBHelper
		// instance has been constructed yet.
		this(context, context.getDatabasePath(DB_NAME).getParent() + "/" + DB_NAME);
	}
	
	/***
	 * 这里要特别注意：在业务处理完成后，必须手动调用db.close()方法释放资源。
	 */
	public SQLiteDatabase getDb() {
		// Writable first; if that throws, the fallback is getReadableDatabase, and the same handle
		// is then reused until someone closes it and clears the cache.
		if (myDataBase == null) {
			try {
				myDataBase = getWritableDatabase();
			} catch (Exception e) {
				myDataBase = getReadableDatabase();
			}
		}
		return myDataBase;
	}

	/**
	 * 创建数据库. 如果不存在,并创建新的数据库.
	 */
	public void createDataBase() throws IOException {
		// Opening the file is the existence test, and only a file that cannot be opened is
		// replaced by the asset copy; an openable file is left untouched.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			copyAssetsToFilesystem();
		}
	}

	/**
	 * 判断数据库文件是否存在
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		String myPath = DB_PATH + DB_NAME;
		try {
			// OPEN_READONLY without a create flag does not create an empty file, so a
			// SQLiteException here means the file is absent or unreadable and leaves checkDB null.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database doesn't exist yet.
		}

		// The handle was only needed to prove the file opens, so it is released at once.
		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB == null ? false : true;
	}

	/**
	 * 从assets拷贝数据库到指定目录DB_PATH
	 */
	private boolean copyAssetsToFilesystem() {
		InputStream istream = null;
		OutputStream ostream = null;
		try {
			File dir = new File(DB_PATH);
			// FileOutputStream fails when the parent folder is missing, so the folder is created
			// first.
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String outFileName = DB_PATH + DB_NAME;
			File dbf = new File(outFileName);
			// Any previous file at the target path is removed before the asset is written there.
			if (dbf.exists()) {
				dbf.delete();
			}
			AssetManager am = myContext.getAssets();
			istream = am.open(ASSETS_NAME);
			ostream = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1024-byte chunks until read returns -1 at end of stream; a 3000-byte asset
			// takes reads of 1024, 1024 and 952 bytes.
			while ((length = istream.read(buffer)) > 0) {
				ostream.write(buffer, 0, length);
			}
			istream.close();
			ostream.close();
		} catch (Exception e) {
			// Any failure, a missing asset included, closes whichever streams were opened and
			// returns false; bytes already written stay in the output file.
			e.printStackTrace();
			try {
				if (istream != null) {
					istream.close();
				}
				if (ostream != null) {
					ostream.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return false;
		}
		return true;
	}

	/**
	 * Closes the cached handle before the helper's own, which releases the handle left open by the
	 * violation-message methods.
	 */
	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All three statements share one try, so an exception from one skips those after it; IF
		// NOT EXISTS makes a statement do nothing when its table is already present.
		try {
			db.execSQL(praiseState);
			db.execSQL(recentlyUse);
			db.execSQL(storeViolation);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// When the version rises, the file is deleted through the context and the asset copied
		// again, and only then do the table steps below run on the db handle passed in.
		if (newVersion > oldVersion) {
			String myPath = DB_PATH + DB_NAME;
			myContext.deleteDatabase(myPath);
			copyAssetsToFilesystem();
		}
		// Each step runs for every older version: a database at version 1 gets the praise and
		// violation tables, one at version 2 gets the violation table, and one at version 3 or higher gets neither.
		if(oldVersion<2){
			try {
				db.execSQL(praiseState);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		if(oldVersion<3){
			try{
				db.execSQL(storeViolation);
			}catch (SQLException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * 点赞后进行入库处理
	 * @param storeId 需要点赞的商家ID
	 */
	public void insertPraise(String storeId){
		// Stores the current app id, the current user id and the store id, with empty strings in
		// the three spare columns; setTransactionSuccessful before endTransaction commits the
		// insert, and exceptions are swallowed.
		SQLiteDatabase db = getDb();
		try {
			db.beginTransaction();
			ContentValues contentValues = new ContentValues();
			contentValues.put("appId", AppSystem.getInstance().getAppId());
			contentValues.put("userId",ContextDTO.getCurrentUserId());
			contentValues.put("storeId", storeId);
			contentValues.put("liveId", "");
			contentValues.put("temp1", "");
			contentValues.put("temp2", "");
			db.insert("praiseStore", null, contentValues);
			db.setTransactionSuccessful();
			db.endTransaction();
		}catch(Exception e){
			
		}finally{
			if(db != null){
				db.close();
				myDataBase = null;
			}
		}
	}
	
	/**
	 * 取消点赞后进行入库处理
	 * @param storeId 需要取消点赞的商家ID
	 */
	public void deletePraise(String storeId) {
		// Only the current user's rows for this store are removed; other users' rows for the same
		// store remain.
		SQLiteDatabase db = getDb();
		try {
			db.beginTransaction();
			db.delete("praiseStore", "storeId = ? and userId = ?",
					new String[] { storeId, String.valueOf(ContextDTO.getCurrentUserId())});
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
		} finally {
			if (db != null) {
				db.close();
				myDataBase = null;
			}
		}
	}

	/**
	 * 检测当前商家是否已点赞
	 * @param storeId
	 * @return
	 */
	public boolean checkStoreIsPraise(String storeId) {
		// True when at least one row matches the store and current user; a query failure also
		// yields false, and finally still closes the cursor and handle after either return.
		SQLiteDatabase db = getDb();
		Cursor cursor = null;
		String sql = "select * from praiseStore where storeId = ? and  userId = ?";
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(storeId),
					String.valueOf(ContextDTO.getCurrentUserId()) });
			if (cursor != null && cursor.getCount() > 0) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(db!=null){
				db.close();
				myDataBase = null;
			}
		}
	}

	/***
	 * 根据区域编码获取上级区域
	 * @param code
	 * @return
	 */
	public AreaDto selectParentArea(String code) {
		AreaDto area = null;
		AreaDto province = null;
		AreaDto city = null;
		// A null or empty code skips the lookup and returns null; the code needs at least four
		// characters or substring throws. For 345678 the bound codes are 340000, 345600 and
		// 345678.
		if (!TextUtils.isEmpty(code)) {
			String strLevel1Code = code.substring(0, 2) + "0000";
			String strLevel2Code = code.substring(0, 4) + "00";
			String sql = "SELECT * FROM citys WHERE code IN (?,?,?)";
			List<AreaDto> datas = excuteSelectArea(sql,
					new String[] { strLevel1Code, strLevel2Code, code });
			// Each returned row fills the slot of its own level; rows with any other level are
			// ignored.
			if (datas.size() != 0) {
				for (AreaDto dto : datas) {
					int level = dto.getLevel();
					switch (level) {
					case 1:
						province = dto;
						break;
					case 2:
						city = dto;
						break;
					case 3:
						area = dto;
						break;
					default:
						break;
					}
				}
				// The highest level found wins: province if present, otherwise city, otherwise the
				// level-3 row. If only 340000 and 345678 come back, the result is the 340000 row.
				if (province == null) {
					if (city != null) {
						area = city;
					}
				} else {
					area = province;
				}
				
			}
		}
		return area;
	}

	/***
	 * 获取当前区域的完整名称
	 * @param code
	 * @return
	 */
	public String getAreaAllName(String code) {
		String strAllName = "";
		if (!TextUtils.isEmpty(code)) {
			String strLevel1Name = "";
			String strLevel2Name = "";
			String strLevel3Name = "";
			// Same three codes as selectParentArea. For a province code such as 340000 all three
			// placeholders get the same value, one row matches, and the result is just that name.
			String strLevel1Code = code.substring(0, 2) + "0000";
			String strLevel2Code = code.substring(0, 4) + "00";
			String sql = "SELECT * FROM citys WHERE code IN (?,?,?)";
			List<AreaDto> datas = excuteSelectArea(sql,
					new String[] { strLevel1Code, strLevel2Code, code });
			if (datas.size() == 0) {
				return strAllName;
			} else {
				for (AreaDto dto : datas) {
					int level = dto.getLevel();
					switch (level) {
					case 1:
						strLevel1Name = dto.getName();
						break;
					case 2:
						strLevel2Name = dto.getName();
						break;
					case 3:
						strLevel3Name = dto.getName();
						break;
					default:
						break;
					}
				}
				// Names are joined in level order with no separator, and a missing level adds
				// nothing.
				strAllName = strLevel1Name + strLevel2Name + strLevel3Name;
			}
		}
		return strAllName;
	}
	
	/***
	 * 通过code查询区域信息
	 * 
	 * @param code
	 * @return
	 */
	public AreaDto getAreaByCode(String code) {
		// Returns the first matching row, or null when none match or the query failed, since
		// excuteSelectArea then gives an empty list.
		String sql = "SELECT * FROM citys WHERE code = ?";
		List<AreaDto> datas = excuteSelectArea(sql, new String[] { code });
		if (datas == null || datas.size() <= 0) {
			return null;
		}
		return datas.get(0);
	}
	
	/***
	 * 查找所有的区域信息
	 * 
	 * @return
	 */
	public List<AreaDto> selectAllArea() {
		// Every area row, ordered by groupIndex and then code.
		String sql = "SELECT * FROM citys ORDER BY groupIndex,code";
		return excuteSelectArea(sql, null);
	}

	/***
	 * 查找县级以上的区域信息
	 * 
	 * @return
	 */
	public List<AreaDto> selectAreaLevel12() {
		// Only level 1 and level 2 rows, in the same order as selectAllArea.
		String sql = "SELECT * FROM citys WHERE level in (1,2) ORDER BY groupIndex,code";
		return excuteSelectArea(sql, null);
	}

	/***
	 * 查找所属区域信息
	 * @param code
	 * @param level
	 * @return
	 */
	public List<AreaDto> selectSubArea(String code, int level) {
		List<AreaDto> datas = null;
		String strCodeWhere = "";
		// An empty or null code gives an empty list without running a query.
		if (TextUtils.isEmpty(code)) {
			datas = new ArrayList<AreaDto>();
		} else {
			// Level-1 codes and the six listed prefixes match on two characters, all others on
			// four; for 345678 at level 2 the pattern becomes 3456%, which also matches 345600
			// itself.
			if (level == 1 || isProvinceLevelMunicipality(code)) {
				strCodeWhere = code.substring(0, 2);
			} else {
				strCodeWhere = code.substring(0, 4);
			}
			// ORDER BY level puts rows with lower level numbers first.
			String sql = "SELECT * FROM citys WHERE code LIKE ? ORDER BY level";
			datas = excuteSelectArea(sql, new String[] { strCodeWhere + "%" });
		}
		return datas;
	}

	/***
	 * 查询区域信息
	 * @param name
	 * @return
	 */
	public List<AreaDto> selectAreaBySearch(String name) {
		// Substring match on either the name or spellCode; the same pattern is bound once per
		// placeholder.
		String sql = "SELECT * FROM citys WHERE name LIKE ? OR spellCode like ?";
		String pattern = "%" + name + "%";
		return excuteSelectArea(sql, new String[] { pattern, pattern });
	}
	
	/**
	 * 更新最后一次定位信息
	 */
	public void updateLastLocation(double lat,double lng){
		// The delete and insert run in one transaction; exceptions are swallowed, and finally
		// closes the handle and clears the cache.
		SQLiteDatabase db = getDb();
		try {
			db.beginTransaction();
			db.delete("cacheLocation", "", null);
			ContentValues values = new ContentValues();
			values.put("lat", lat);
			values.put("lng", lng);
			db.insert("cacheLocation", null, values);
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
		}finally{
			if(db!=null){
				db.close();
				myDataBase = null;
			}
		}
	}
	
	/**
	 * 获取最后一次的定位信息
	 */
	public LocationDto selectLastLocation(){
		SQLiteDatabase db = getDb();
		LocationDto dto = null;
		Cursor cursor = null;
		String sql = "SELECT * FROM cacheLocation";
		try {
			cursor = db.rawQuery(sql, null);
			if(cursor!=null){
				// The loop keeps only the last row read, and dto stays null when the table is
				// empty or the query fails.
				while(cursor.moveToNext()){
					dto = new LocationDto();
					dto.setmCacheLat(cursor.getDouble(cursor.getColumnIndex("lat")));
					dto.setmCacheLng(cursor.getDouble(cursor.getColumnIndex("lng")));
				}
			}
		} catch (Exception e) {
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			if (db != null) {
				db.close();
				myDataBase = null;
			}
		}
		return dto;
	}
	
	/***
	 * 获取最近一次查询的历史地址
	 * @return
	 */
	public AreaDto selectLastHistoryArea() {
		SQLiteDatabase db = getDb();
		AreaDto dto = null;
		Cursor cursor = null;
		// LIMIT 0,1 skips no rows and takes one, so the result is the row with the largest time,
		// or null when the table is empty or the query fails.
		String sql = "SELECT * FROM recentlyUse ORDER BY time DESC LIMIT 0,1";
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					dto = new AreaDto();
					dto.setCode(cursor.getString(cursor.getColumnIndex("code")));
					dto.setName(cursor.getString(cursor
							.getColumnIndex("name")));
					dto.setSpellCode(cursor.getString(cursor.getColumnIndex("spellCode")));
					dto.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
					dto.setGroupIndex(cursor.getString(cursor
							.getColumnIndex("groupIndex")));
					dto.setLat(cursor.getDouble(cursor.getColumnIndex("cLat")));
					dto.setLng(cursor.getDouble(cursor.getColumnIndex("cLng")));
					dto.setTime(cursor.getLong(cursor.getColumnIndex("time")));
					dto.setNelat(cursor.getDouble(cursor.getColumnIndex("neLat")));
					dto.setNelng(cursor.getDouble(cursor.getColumnIndex("neLng")));
					dto.setSwlat(cursor.getDouble(cursor.getColumnIndex("swLat")));
					dto.setSwlng(cursor.getDouble(cursor.getColumnIndex("swLng")));
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
				myDataBase = null;
			}
		}
		return dto;
	}

	/***
	 * 获取历史地址
	 * @return
	 */
	public List<AreaDto> selectAllHistoryArea() {
		SQLiteDatabase db = getDb();
		List<AreaDto> datas = new ArrayList<AreaDto>();
		Cursor cursor = null;
		// Newest first by time; the list is empty when there are no rows or the query fails.
		String sql = "SELECT * FROM recentlyUse ORDER BY time DESC";
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					AreaDto dto = new AreaDto();
					dto.setCode(cursor
							.getString(cursor.getColumnIndex("code")));
					dto.setName(cursor
							.getString(cursor.getColumnIndex("name")));
					dto.setSpellCode(cursor.getString(cursor.getColumnIndex("spellCode")));
					dto.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
					dto.setGroupIndex(cursor.getString(cursor
							.getColumnIndex("groupIndex")));
					dto.setLat(cursor.getDouble(cursor.getColumnIndex("cLat")));
					dto.setLng(cursor.getDouble(cursor.getColumnIndex("cLng")));
					dto.setTime(cursor.getLong(cursor.getColumnIndex("time")));
					dto.setNelat(cursor.getDouble(cursor.getColumnIndex("neLat")));
					dto.setNelng(cursor.getDouble(cursor.getColumnIndex("neLng")));
					dto.setSwlat(cursor.getDouble(cursor.getColumnIndex("swLat")));
					dto.setSwlng(cursor.getDouble(cursor.getColumnIndex("swLng")));
					datas.add(dto);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
				myDataBase = null;
			}
		}
		return datas;
	}

	/***
	 * 添加历史记录，最多保留5条
	 */
	public void insertHistoryArea(String code, String name, String spellCode, int level, String groupIndex, double Lat,
			double Lng,double neLat, double neLng, double swLat, double swLng) {
		SQLiteDatabase db = getDb();
		Cursor cursor = null;
		try {
			db.beginTransaction();
			// Removing a row with the same code first means choosing an area again moves it to the
			// top with a fresh time instead of adding a duplicate.
			int isDelete = db.delete("recentlyUse", "code = ? ",
					new String[] { code });
			// Only a new code can grow the table, so trimming happens only then. With exactly 5
			// rows, the last row of the time-descending cursor, the oldest, is deleted, leaving 4
			// before the insert brings it back to 5.
			if(isDelete==0){
				cursor = db.rawQuery(
						"SELECT code FROM recentlyUse ORDER BY time DESC", null);
				if (cursor != null && cursor.getCount() == 5) {
					cursor.moveToLast();
					String deleteCode = cursor.getString(cursor
							.getColumnIndex("code"));
					db.delete("recentlyUse", "code = ? ",
							new String[] { deleteCode });
				}
			}
			ContentValues contentValues = new ContentValues();
			contentValues.put("code", code);
			contentValues.put("name", name);
			contentValues.put("spellCode",spellCode);
			contentValues.put("level",level);
			contentValues.put("groupIndex", groupIndex);
			contentValues.put("cLat", Lat);
			contentValues.put("cLng", Lng);
			// Milliseconds since the epoch; the history readers order by this column.
			contentValues.put("time", System.currentTimeMillis());
			contentValues.put("neLat", neLat);
			contentValues.put("neLng", neLng);
			contentValues.put("swLat", swLat);
			contentValues.put("swLng", swLng);
			db.insert("recentlyUse", null, contentValues);
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			if (db != null) {
				db.close();
				myDataBase = null;
			}
		}
	}
	
	/***
	 * 执行sql语句，返回Area类型数据
	 * @param sql
	 * @param selectionArgs
	 * @return
	 */
	private List<AreaDto> excuteSelectArea(String sql, String[] selectionArgs) {
		// Closes the handle it used and resets the cache; each caller gets a list even
		// on error, possibly empty.
		SQLiteDatabase db = getDb();
		List<AreaDto> datas = new ArrayList<AreaDto>();
		Cursor cursor = null;
		try {
			// selectionArgs is null for statements without placeholders, as in selectAllArea and
			// selectAreaLevel12.
			cursor = db.rawQuery(sql, selectionArgs);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					AreaDto dto = new AreaDto();
					dto.setCode(cursor
							.getString(cursor.getColumnIndex("code")));
					dto.setName(cursor
							.getString(cursor.getColumnIndex("name")));
					dto.setSpellCode(cursor.getString(cursor.getColumnIndex("spellCode")));
					dto.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
					dto.setGroupIndex(cursor.getString(cursor
							.getColumnIndex("groupIndex")));
					// Unlike the history readers, this mapping does not read time.
					dto.setLat(cursor.getDouble(cursor.getColumnIndex("cLat")));
					dto.setLng(cursor.getDouble(cursor.getColumnIndex("cLng")));
					dto.setNelat(cursor.getDouble(cursor.getColumnIndex("neLat")));
					dto.setNelng(cursor.getDouble(cursor.getColumnIndex("neLng")));
					dto.setSwlat(cursor.getDouble(cursor.getColumnIndex("swLat")));
					dto.setSwlng(cursor.getDouble(cursor.getColumnIndex("swLng")));
					datas.add(dto);
				}
			}
		} catch (Exception e) {
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			if(db!=null){
				db.close();
				myDataBase = null;
			}
		}
		return datas;
	}

	/***
	 * 判断code是否是直辖市级别，true：是，false：否
	 * 
	 * @param code
	 * @return
	 */
	private boolean isProvinceLevelMunicipality(String code) {
		// Tests only the first two characters against six fixed prefixes; selectSubArea uses the
		// result to choose a two-character match.
		if (code.startsWith("11") || code.startsWith("12")
				|| code.startsWith("31") || code.startsWith("50")
				|| code.startsWith("81") || code.startsWith("82")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Declared before storeViolation, so static initialisation gives it a value by the time the
	 * DDL string concatenates it; moved below, the DDL would contain null as the table name.
	 */
	private static String VIOLATION_TABLE_NAME="storeViolation";
	/** 商家违规提示 */
	private static final String storeViolation="create table IF NOT EXISTS  "+VIOLATION_TABLE_NAME+
			"(ID Integer PRIMARY KEY autoincrement, "
			+ "storeId varchar(50), "
			+ "subType INTEGER, "
			+ "appId varchar(50), "
			+ "type INTEGER, "
			+ "title varchar(100), "
			+ "content varchar(500), "
			+ "nickName varchar(50), "
			+ "userImg varchar(50), "
			+ "messageId varchar(50), "
			+ "userId varchar(50), "
			+ "subDate varchar(50) )";
	/**
	 *  说明 :插入数据库
	 *  @param msgContent
	 */
	public void insertViolationMessage(String msgContent){
		// Null or empty content returns without touching the database.
		if(TextUtils.isEmpty(msgContent))
		{
		   return;
		}
		// The handle is not closed here; isHaveRelease and deleateRelease reuse this same cached
		// handle through getDb, and it stays open until close().
		SQLiteDatabase db = getDb();
		try {
			LogUtil.println("---insert---start");
			JSONObject jsonObject=new JSONObject(msgContent);
			// getString throws when messageId is absent, so such a message is caught below and not
			// stored; an existing row with the same messageId is deleted first, leaving one row
			// per message.
			if(isHaveRelease(jsonObject.getString("messageId"))){
				deleateRelease(jsonObject.getString("messageId"));
			}
			ContentValues contentValues = new ContentValues();
			// Keys missing from the JSON are left out of the row, so those columns stay NULL.
			if (jsonObject.has("storeId")) {
				contentValues.put("storeId",jsonObject.getString("storeId") );
			}
			if (jsonObject.has("subType")) {
				contentValues.put("subType", jsonObject.getInt("subType"));
			}
			if (jsonObject.has("appId")) {
				contentValues.put("appId",jsonObject.getString("appId"));
			}
			if (jsonObject.has("type")) {
				contentValues.put("type",jsonObject.getInt("type"));
			}
			if (jsonObject.has("title")) {
				contentValues.put("title",jsonObject.getString("title"));
			}
			if (jsonObject.has("content")) {
				contentValues.put("content",jsonObject.getString("content"));
			}
			if (jsonObject.has("nickName")) {
				contentValues.put("nickName",jsonObject.getString("nickName"));
			}
			if (jsonObject.has("userImg")) {
				contentValues.put("userImg",jsonObject.getString("userImg"));
			}
			if (jsonObject.has("messageId")) {
				contentValues.put("messageId",jsonObject.getString("messageId"));
			}
			if (jsonObject.has("subDate")) {
				contentValues.put("subDate",jsonObject.getString("subDate"));
			}
			// userId comes from the login service rather than the message, and it is the value
			// getMsgLastDto and getDateBaseAllDTO filter on.
			contentValues.put("userId",ILoginService.getIntance().getLastUserId());
			 // insert returns the new row id, or -1 on failure; the result is only logged.
			 long len=db.insert(VIOLATION_TABLE_NAME, null, contentValues);
			LogUtil.println("---insert---"+len);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 说明 :检查这个数据是否存在
	 * 
	 * @return
	 */
	public boolean isHaveRelease(String messageId) {
		// moveToFirst succeeds when at least one row matches; any exception reports false. Only
		// the cursor is closed and the cached handle stays open.
		String sql = "select * from " + VIOLATION_TABLE_NAME + " where messageId=? ";
		SQLiteDatabase db = getDb();
		Cursor cursor = null;
		boolean flag = false;
		try {
			cursor = db.rawQuery(sql, new String[] { messageId });
			if (cursor != null && cursor.moveToFirst()) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
			flag = false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return flag;
	}
	
	/**
	 * 说明 :deleate数据库
	 */
	public void deleateRelease(String messageId) {
		// Errors are swallowed and the handle is left open for the caller.
		SQLiteDatabase db = getDb();
		try {
			db.delete(VIOLATION_TABLE_NAME, "messageId=?", new String[] { messageId });
		} catch (Exception e) {
		}
	}
	
	/**
	 * 
	 * 说明 :查询最后一条数据库消息
	 * 
	 * @return
	 */
	public JSONObject getMsgLastDto() {
		// rawQuery runs outside the try, so an exception from it reaches the caller. moveToLast
		// takes the final row of a result that has no ORDER BY; the result is null when the
		// current user has no rows.
		JSONObject model = null;
		SQLiteDatabase db = getDb();
		String sql = "select * from " + VIOLATION_TABLE_NAME + " where userId=?";
		Cursor cursor = db.rawQuery(sql, new String[] { 	ILoginService.getIntance().getLastUserId()	});// 返回的Cursor指向结果集之前的一个位置
		try {
			if (cursor != null) {
				if (cursor.moveToLast()) {
					model = parseMessage(cursor);
					LogUtil.println("--"+model);
					
				}
			}
		} catch (Exception e) {
			LogUtil.println("--Exception");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return model;
	}
	
	/**
	 * 说明 :解析数据
	 * 
	 * @param cursor
	 * @return
	 */
	private JSONObject parseMessage(Cursor cursor) {
		// A JSON error stops filling at that key, and the partly filled object is still returned.
		JSONObject obj=new JSONObject();
		try{
			obj.put("storeId",cursor.getString(cursor.getColumnIndex("storeId")));
			obj.put("subType", cursor.getInt(cursor.getColumnIndex("subType")));
			obj.put("appId", cursor.getString(cursor.getColumnIndex("appId")));
			obj.put("type",cursor.getInt(cursor.getColumnIndex("type")));
			obj.put("title",cursor.getString(cursor.getColumnIndex("title")));
			obj.put("content", cursor.getString(cursor.getColumnIndex("content")));
			obj.put("nickName",cursor.getString(cursor.getColumnIndex("nickName")));
			obj.put("userImg", cursor.getString(cursor.getColumnIndex("userImg")));
			obj.put("messageId",cursor.getString(cursor.getColumnIndex("messageId")));
			obj.put("subDate", cursor.getString(cursor.getColumnIndex("subDate")));
			obj.put("userId",cursor.getString(cursor.getColumnIndex("userId")));
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * 
	 * 说明 :得到数据库中所有的数据
	 * 
	 * @return
	 */
	public List<MessageDTO> getDateBaseAllDTO() {
		// Same user filter as getMsgLastDto, with rawQuery likewise outside the try; the list is
		// empty when the user has no rows.
		List<MessageDTO> datas=new ArrayList<MessageDTO>();
		SQLiteDatabase db = getDb();
		String sql = "select * from " + VIOLATION_TABLE_NAME + " where userId=?";
		Cursor cursor = db.rawQuery(sql, new String[] { ILoginService.getIntance().getLastUserId() });// 返回的Cursor指向结果集之前的一个位置
		try {
			if (cursor != null) {
				while(cursor.moveToNext()){
					datas.add(parseAllMsg(cursor));
					LogUtil.println("--11111");
				}
			}
		} catch (Exception e) {
			LogUtil.println("--Exception");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return datas;
	}
	/**
	 * 
	 * 说明 :解析所有数据
	 * 
	 * @param cursor
	 * @return
	 */
	private MessageDTO parseAllMsg(Cursor cursor) {
		// Copies six columns; subType, type, nickName, userImg and userId are not carried over.
		MessageDTO msg = new MessageDTO();
		msg.setStoreId(cursor.getString(cursor.getColumnIndex("storeId")));
		msg.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
		msg.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		msg.setMsgContent( cursor.getString(cursor.getColumnIndex("content")));
		msg.setMsgId(cursor.getString(cursor.getColumnIndex("messageId")));
		msg.setTimeTxt(cursor.getString(cursor.getColumnIndex("subDate")));
		return msg;
	}
	
	/**
	 * 说明 :删除“商家违规”的所有的数据库数据
	 */
	public void deleteAllViolationMsg(){
		// A null where clause deletes every row in the table, for all users.
		SQLiteDatabase db = getDb();
		try{
			db.delete(VIOLATION_TABLE_NAME, null, null);
		}catch(Exception e){
			
		}
	}
}
