package com.jh.collect.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.collect.dto.DataCollectContentDTO;
import com.jh.collect.dto.DataDBCollectDTO;
import com.jh.common.app.application.AppSystem;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行为采集记录的本地库。记录按批保存，每批最多 BATCH_SIZE 条：新记录追加到最后一个未封闭的批次，
 * 批次满或被取走上传时封闭。
 */
public class DataCollectDao extends SQLiteOpenHelper {
	public static final int BATCH_SIZE = 10;
	private static final String TABLE = "collectbatch";
	private static DataCollectDao instance;

	private DataCollectDao(Context context) {
		super(context, "datacollect.db", null, 1);
	}

	public static synchronized DataCollectDao getInstance() {
		if (instance == null) {
			instance = new DataCollectDao(AppSystem.getInstance().getContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT,"
				+ " count INTEGER, closed INTEGER, created INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void saveData(DataCollectContentDTO msg) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			Cursor c = db.query(TABLE, new String[] { "id", "content" }, "closed = 0", null, null, null, "id DESC", "1");
			List<DataCollectContentDTO> list = new ArrayList<DataCollectContentDTO>();
			long id = -1;
			if (c.moveToFirst()) {
				id = c.getLong(0);
				list = GsonUtil.parseList(c.getString(1), DataCollectContentDTO.class);
			}
			c.close();
			list.add(msg);
			ContentValues values = new ContentValues();
			values.put("content", GsonUtil.format(list));
			values.put("count", list.size());
			values.put("closed", list.size() >= BATCH_SIZE ? 1 : 0);
			if (id == -1) {
				values.put("created", System.currentTimeMillis());
				db.insert(TABLE, null, values);
			} else {
				db.update(TABLE, values, "id = ?", new String[] { String.valueOf(id) });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The oldest full batch, or null when no batch is full yet.
	 */
	public synchronized DataDBCollectDTO getDBCollectDataInfo() {
		return read("count >= " + BATCH_SIZE);
	}

	/**
	 * The oldest batch of any size. It is closed here, so records saved while it is uploaded start
	 * a new batch instead of being deleted with it.
	 */
	public synchronized DataDBCollectDTO getDBCollectDataInfo$() {
		DataDBCollectDTO dto = read(null);
		if (dto != null) {
			ContentValues values = new ContentValues();
			values.put("closed", 1);
			getWritableDatabase().update(TABLE, values, "id = ?", new String[] { String.valueOf(dto.getId()) });
		}
		return dto;
	}

	private DataDBCollectDTO read(String selection) {
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "id", "content" }, selection, null, null, null,
				"id", "1");
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			return new DataDBCollectDTO(c.getLong(0), GsonUtil.parseList(c.getString(1), DataCollectContentDTO.class));
		} finally {
			c.close();
		}
	}

	public synchronized boolean deleteById(String id) {
		return getWritableDatabase().delete(TABLE, "id = ?", new String[] { id }) > 0;
	}

	/**
	 * Deletes a batch read through getDBCollectDataInfo$.
	 */
	public boolean deleteById$(String id) {
		return deleteById(id);
	}

	public synchronized void deleteAll() {
		getWritableDatabase().delete(TABLE, null, null);
	}

	/**
	 * Deletes the batches started before the given time, in epoch milliseconds.
	 */
	public synchronized void deleteBefore(long time) {
		getWritableDatabase().delete(TABLE, "created < ?", new String[] { String.valueOf(time) });
	}
}
