package com.jh.common.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.cache.db.dto.QrShareDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * QR code shares kept for reuse, keyed by the MD5 of the share info, until their time passes.
 */
public class QrShareDB extends SQLiteOpenHelper {
	private static final String TABLE = "qrshare";
	private static QrShareDB instance;

	private QrShareDB(Context context) {
		super(context, "qrshare.db", null, 1);
	}

	public static synchronized QrShareDB getInstance(Context context) {
		if (instance == null) {
			instance = new QrShareDB(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (key TEXT PRIMARY KEY, qrImageUrl TEXT, shortUrl TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The share stored under this key, or null. */
	public synchronized QrShareDTO getQrShareDTO(String key) {
		List<QrShareDTO> list = query("key = ?", new String[] { key });
		return list.isEmpty() ? null : list.get(0);
	}

	/** The shares whose time is before the given time. */
	public synchronized List<QrShareDTO> getQrShareDTOAgo(long time) {
		return query("time < ?", new String[] { String.valueOf(time) });
	}

	/** Deletes the shares whose time is before the given time. */
	public synchronized void delete(long time) {
		getWritableDatabase().delete(TABLE, "time < ?", new String[] { String.valueOf(time) });
	}

	private List<QrShareDTO> query(String selection, String[] args) {
		List<QrShareDTO> list = new ArrayList<QrShareDTO>();
		Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, null);
		try {
			while (cursor.moveToNext()) {
				QrShareDTO dto = new QrShareDTO();
				dto.setKey(cursor.getString(0));
				dto.setQrImageUrl(cursor.getString(1));
				dto.setShortUrl(cursor.getString(2));
				dto.setTime(cursor.getLong(3));
				list.add(dto);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
