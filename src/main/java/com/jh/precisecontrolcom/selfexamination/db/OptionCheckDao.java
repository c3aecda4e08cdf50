/*
 * Keeps the OptionCheck table in SQLite: one row per inspection option, holding the option as
 * JSON, a photo-completion flag and a photo type, all stored as text. Each read or write gets the
 * database from DataBaseManager through getDb and hands it back through closeDb, so every public
 * call opens and closes on its own. Reads copy each cursor row into a new OptionCheckJson. Inserts
 * bind a compiled statement inside a transaction; updates use ContentValues keyed by
 * InspectOptionId. Exceptions are printed and swallowed, so a failure shows up as an empty list, a
 * null, zero or an unchanged table. The delAbnormal methods pair deletes here with deletes in
 * OptionGuideDao for the same option ids.
 */
package com.jh.precisecontrolcom.selfexamination.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class OptionCheckDao extends TableDAO {

	public OptionCheckDao(Context context) {
		super(context);
	}

	/**
	 * Shared instance that getInstantion creates lazily from the first context it receives; later
	 * calls return the same object whatever context they pass.
	 */
	private static OptionCheckDao dDao;

	public static OptionCheckDao getInstantion(Context context) {
		if (dDao == null) {
			dDao = new OptionCheckDao(context);
		}
		return dDao;
	}

	/**
	 * 转换成对象
	 * 
	 * @param checkOption
	 * @param photoType
	 * @return
	 */
	public static OptionCheckJson getOPtionCheckJson(OptionCheck checkOption, String photoType) {
		// Packs the option into a record whose JSON comes from GsonUtil.format and whose photo
		// flag starts at "0"; a null option gives a null result instead of a record.
		OptionCheckJson item = null;
		if (checkOption != null) {
			item = new OptionCheckJson(checkOption.getInspectOptionId(), GsonUtil.format(checkOption), "0", photoType);
		}
		return item;
	}

	/**
	 * 查询所有的
	 * 
	 * @return
	 */
	public List<OptionCheckJson> query() {
		// Returns an empty list when no database is available or the query throws; otherwise it
		// holds one record per row, in cursor order.
		List<OptionCheckJson> userList = new ArrayList<OptionCheckJson>();
		SQLiteDatabase db = null;
		Cursor c = null;
		db = getDb();
		if (db == null) {
			return userList;
		}
		try {
			String sql = "select * from " + tableName;
			c = db.rawQuery(sql, null);
			OptionCheckJson user = null;
			while (c.moveToNext()) {
				user = new OptionCheckJson();
				// Columns are looked up by name, so these strings must match the table's column
				// names exactly.
				user.setInspectOptionId(c.getString(c.getColumnIndex("InspectOptionId")));
				user.setCheckOptionJson(c.getString(c.getColumnIndex("checkOptionJson")));
				user.setIsPhotoFinish(c.getString(c.getColumnIndex("isPhotoFinish")));
				user.setPhotoType(c.getString(c.getColumnIndex("photoType")));
				userList.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			closeDb();
		}
		return userList;
	}

	public SQLiteDatabase getDb() {
		// May return null; every caller checks for that before touching the database.
		return DataBaseManager.getInstance().openDatabase();
	}

	/**
	 * 根据是否有照片查询
	 * 
	 * @param isPhotoFinish
	 * @return
	 */
	public List<OptionCheckJson> queryByPhotoFinish(String isPhotoFinish) {
		List<OptionCheckJson> userList = new ArrayList<OptionCheckJson>();
		SQLiteDatabase db = null;
		Cursor c = null;
		db = getDb();
		if (db == null) {
			return userList;
		}
		try {
			// The flag is compared as text; String.valueOf turns a null argument into the
			// four-letter string "null", which only matches rows storing that literal text.
			String sql = "select * from " + tableName + " where isPhotoFinish = ?";
			c = db.rawQuery(sql, new String[] { String.valueOf(isPhotoFinish) });
			OptionCheckJson user = null;
			while (c.moveToNext()) {
				user = new OptionCheckJson();
				user.setInspectOptionId(c.getString(c.getColumnIndex("InspectOptionId")));
				user.setCheckOptionJson(c.getString(c.getColumnIndex("checkOptionJson")));
				user.setIsPhotoFinish(c.getString(c.getColumnIndex("isPhotoFinish")));
				user.setPhotoType(c.getString(c.getColumnIndex("photoType")));
				userList.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			closeDb();
		}
		return userList;
	}

	/**
	 * 根据照片类型来查询
	 * 
	 * @return
	 */
	public List<OptionCheckJson> getByTypeId(String photoType) {
		// Same row mapping as query, filtered on photoType; delAbnormalReformData uses it with
		// "1".
		List<OptionCheckJson> userList = new ArrayList<OptionCheckJson>();
		SQLiteDatabase db = null;
		Cursor c = null;
		db = getDb();
		if (db == null) {
			return userList;
		}
		try {
			String sql = "select * from " + tableName + " where photoType = ?";
			c = db.rawQuery(sql, new String[] { String.valueOf(photoType) });
			OptionCheckJson user = null;
			while (c.moveToNext()) {
				user = new OptionCheckJson();
				user.setInspectOptionId(c.getString(c.getColumnIndex("InspectOptionId")));
				user.setCheckOptionJson(c.getString(c.getColumnIndex("checkOptionJson")));
				user.setIsPhotoFinish(c.getString(c.getColumnIndex("isPhotoFinish")));
				user.setPhotoType(c.getString(c.getColumnIndex("photoType")));
				userList.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			closeDb();
		}
		return userList;
	}

	/**
	 * 根据id来查询
	 * 
	 * @return
	 */
	public synchronized OptionCheckJson getByOptionid(String InspectOptionId) {
		SQLiteDatabase db = null;
		Cursor c = null;
		db = getDb();
		OptionCheckJson user = null;
		if (db == null) {
			return user;
		}
		try {
			String sql = "select * from " + tableName + " where InspectOptionId = ?";
			c = db.rawQuery(sql, new String[] { String.valueOf(InspectOptionId) });
			while (c.moveToNext()) {
				user = new OptionCheckJson();
				user.setInspectOptionId(c.getString(c.getColumnIndex("InspectOptionId")));
				user.setCheckOptionJson(c.getString(c.getColumnIndex("checkOptionJson")));
				user.setIsPhotoFinish(c.getString(c.getColumnIndex("isPhotoFinish")));
				user.setPhotoType(c.getString(c.getColumnIndex("photoType")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			closeDb();
		}
		return user;
	}

	/**
	 * 得到总数
	 * 
	 * @return
	 */
	public int getSumNum() {
		// Counts rows by stepping through the whole cursor rather than asking SQL for a count; any
		// failure leaves the total at 0, the same as an empty table.
		int sumNum = 0;
		SQLiteDatabase db = null;
		Cursor c = null;
		db = getDb();
		if (db == null) {
			return sumNum;
		}
		try {
			String sql = "select * from " + tableName;
			c = db.rawQuery(sql, null);
			while (c.moveToNext()) {
				sumNum++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			closeDb();
		}
		return sumNum;

	}

	/**
	 * 添加一组
	 * 
	 * @param userList
	 */
	public void InsertDataToTable(List<OptionCheckJson> userList) {
		// userList must not be null; an empty list starts and commits a transaction that inserts
		// nothing. Rows are appended with no duplicate check, so ids already present end up in
		// more than one row.
		SQLiteDatabase db = null;
		db = getDb();
		if (db == null) {
			return;
		}
		String sql = "insert into " + tableName
				+ "(InspectOptionId,checkOptionJson,isPhotoFinish,photoType) " + "values(?,?,?,?)";
		// Compiled once and rebound for every element, so each executeInsert uses that element's
		// four values.
		SQLiteStatement stat = db.compileStatement(sql);
		db.beginTransaction();
		OptionCheckJson tmp = null;
		try {
			for (int i = 0; i < userList.size(); i++) {
				tmp = userList.get(i);
				stat.bindString(1, tmp.getInspectOptionId());
				stat.bindString(2, tmp.getCheckOptionJson());
				stat.bindString(3, tmp.getIsPhotoFinish());
				stat.bindString(4, tmp.getPhotoType());
				stat.executeInsert();
			}
			db.setTransactionSuccessful();
			// The transaction is always ended, so a failed bind or insert rolls back the whole
			// list. bindString throws on a null value, so every
			// field must be non-null.
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			stat.close();
			closeDb();
		}
	}

	/**
	 * 更新是否有照片状态
	 * 
	 * @param InspectOptionId
	 * @param isPhotoFinish
	 */
	public void updatePhotoFinish(String InspectOptionId, String isPhotoFinish) {
		// Sets the flag on every row with this id and leaves the other columns alone; an id that
		// matches nothing changes nothing. A null id is sent as the string "null".
		SQLiteDatabase db = null;
		db = getDb();
		if (db == null) {
			return;
		}
		try {
			db.beginTransaction();
			ContentValues myCV = new ContentValues();
			myCV.put("isPhotoFinish", isPhotoFinish);
			db.update(tableName, myCV, "InspectOptionId=?", new String[] { InspectOptionId + "" });
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb();
		}
	}

	/**
	 * Overwrites both the flag and the JSON from the record but keeps the row's existing
	 * photoType.
	 */
	public void updatePhotoFinish(OptionCheckJson records) {
		SQLiteDatabase db = null;
		db = getDb();
		if (db == null) {
			return;
		}
		try {
			db.beginTransaction();
			ContentValues myCV = new ContentValues();
			myCV.put("isPhotoFinish", records.getIsPhotoFinish());
			myCV.put("checkOptionJson", records.getCheckOptionJson());
			db.update(tableName, myCV, "InspectOptionId=?", new String[] { records.getInspectOptionId() + "" });
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb();
		}
	}

	/**
	 * 插入或更新一条
	 * 
	 * @param records
	 */
	public void InsertOneToTable(OptionCheckJson records) {
		if (records == null) {
			return;
		}
		// An existing id takes the update path, so the stored photoType stays as it was; the
		// lookup opens and closes the database before the insert below opens it again.
		if (getByOptionid(records.getInspectOptionId()) != null) {
			 updatePhotoFinish(records);
			return;
		}
		SQLiteDatabase db = null;
		db = getDb();
		if (db == null) {
			return;
		}
		String sql = "insert into " + tableName
				+ "(InspectOptionId,checkOptionJson,isPhotoFinish,photoType) " + "values(?,?,?,?)";
		SQLiteStatement stat = db.compileStatement(sql);
		db.beginTransaction();
		OptionCheckJson tmp = records;
		try {
			stat.bindString(1, tmp.getInspectOptionId());
			stat.bindString(2, tmp.getCheckOptionJson());
			stat.bindString(3, tmp.getIsPhotoFinish());
			stat.bindString(4, tmp.getPhotoType());
			stat.executeInsert();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			stat.close();
			closeDb();
		}
	}

	/**
	 * 插入或更新
	 * 
	 * @param records
	 */
	public void InsertOneToTable(OptionCheckJson records, String photoType) {
		if (records == null) {
			return;
		}
		// The row is stored with the photoType argument, both when inserted and when an existing
		// row is updated.
		if (getByOptionid(records.getInspectOptionId()) != null) {
			 // Flag and JSON change first, then photoType in a separate write, so a failure in the
			 // second call leaves the first change in place.
			 updatePhotoFinish(records);
			updatePhotoType(records.getInspectOptionId(), photoType);
			return;
		}
		SQLiteDatabase db = null;
		db = getDb();
		if (db == null) {
			return;
		}
		String sql = "insert into " + tableName
				+ "(InspectOptionId,checkOptionJson,isPhotoFinish,photoType) " + "values(?,?,?,?)";
		SQLiteStatement stat = db.compileStatement(sql);
		db.beginTransaction();
		OptionCheckJson tmp = records;
		try {
			stat.bindString(1, tmp.getInspectOptionId());
			stat.bindString(2, tmp.getCheckOptionJson());
			stat.bindString(3, tmp.getIsPhotoFinish());
			stat.bindString(4, photoType);
			stat.executeInsert();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			stat.close();
			closeDb();
		}
	}

	/**
	 * Changes only the photoType column for the id, with no transaction of its own.
	 */
	private void updatePhotoType(String InspectOptionId, String photoType) {
		SQLiteDatabase db = getDb();
		if (db == null) {
			return;
		}
		try {
			ContentValues myCV = new ContentValues();
			myCV.put("photoType", photoType);
			db.update(tableName, myCV, "InspectOptionId=?", new String[] { InspectOptionId + "" });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb();
		}
	}

	/**
	 * 根据是否有照片清除数据
	 * 
	 * @param isPhotoFinish
	 */
	public void clearDataByFinishStatus(String isPhotoFinish) {
		// Deletes every row whose flag equals the argument, compared as text.
		SQLiteDatabase db = null;
		db = getDb();
		if (db == null) {
			closeDb();
			return;
		}
		try {
			String sql = "delete from " + tableName + " where isPhotoFinish = ?";
			db.execSQL(sql, new Object[] { String.valueOf(isPhotoFinish) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb();
		}
	}

	/**
	 * 根据id来删除
	 * 
	 * @param InspectOptionId
	 */
	public void clearDataByInspectOptionId(String InspectOptionId) {
		SQLiteDatabase db = null;
		db = getDb();
		if (db == null) {
			closeDb();
			return;
		}
		try {
			String sql = "delete  from " + tableName + " where InspectOptionId = ?";
			db.execSQL(sql, new Object[] { String.valueOf(InspectOptionId) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb();
		}
	}

	/**
	 * 删除异常数据
	 * 
	 * @param mContext
	 */
	public void delAbnormalData(Context mContext) {
		// Takes all rows flagged "0", clears OptionGuideDao's data for each of their ids, then
		// removes them here with one delete by flag. Nothing is removed when no row has that flag.
		List<OptionCheckJson> checkJsonDao = OptionCheckDao.getInstantion(mContext).queryByPhotoFinish("0");
		if (checkJsonDao != null && checkJsonDao.size() > 0) {
			for (OptionCheckJson optionCheckJson : checkJsonDao) {
				OptionGuideDao.getInstantion(mContext).clearDataFromTable(optionCheckJson.getInspectOptionId());
			}
			OptionCheckDao.getInstantion(mContext).clearDataByFinishStatus("0");
		}
	}

	/**
	 * 根据optionid删除异常数据
	 * 
	 * @param mContext
	 */
	public void delAbnormalData(Context mContext, String inspectOptionId) {
		// Works only when the id has a row here; the guide data goes first, then this row, and an
		// unknown id leaves both tables untouched.
		OptionCheckJson optionCheckJson = OptionCheckDao.getInstantion(mContext).getByOptionid(inspectOptionId);
		if (optionCheckJson != null) {
			OptionGuideDao.getInstantion(mContext).clearDataFromTable(optionCheckJson.getInspectOptionId());
			OptionCheckDao.getInstantion(mContext).clearDataByInspectOptionId(inspectOptionId);
		}
	}

	/**
	 * 删除数据
	 */
	public void delAbnormalReformData(Context mContext) {
		// Rows with photoType "1" are removed one id at a time, each together with its guide data;
		// a null entry in the list is skipped.
		List<OptionCheckJson> checkJsonDao = OptionCheckDao.getInstantion(mContext).getByTypeId("1");
		if (checkJsonDao != null && checkJsonDao.size() > 0) {
			for (OptionCheckJson optionCheckJson : checkJsonDao) {
				if (optionCheckJson != null) {
					OptionGuideDao.getInstantion(mContext).clearDataFromTable(optionCheckJson.getInspectOptionId());
					OptionCheckDao.getInstantion(mContext).clearDataByInspectOptionId(
							optionCheckJson.getInspectOptionId());
				}
			}
		}
	}

	/**
	 * 清空所有
	 */
	public void clearDataFromTable() {
		// 获得数据库并开启
		SQLiteDatabase db = null;
		// Empties the table but keeps it; later inserts go into the same table.
		db = getDb();
		if (db == null) {
			closeDb();
			return;
		}
		try {
			String sql = "delete from " + tableName;
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb();
		}
	}

	public void closeDb() {
		// Paired with every getDb call in this class; it runs in finally blocks, so it also runs
		// after a failed statement.
		DataBaseManager.getInstance().closeDatabase();
	}

	/**
	 * Public and not final; every SQL string and update call in this class is built from its
	 * current value.
	 */
	public static String tableName = "OptionCheck";
}
