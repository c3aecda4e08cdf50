package com.elnodor.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the cameras kept on this device, one row per device UID.
 */
public class DatabaseManager {
	private static final String DB_NAME = "camera_device.db";
	private static final String TABLE_DEVICE = "device";
	private final SQLiteOpenHelper helper;

	public DatabaseManager(Context context) {
		helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DEVICE
						+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, dev_uid TEXT, dev_name TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** Deletes the rows of the device with this UID. */
	public void removeDeviceByUID(String uid) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.delete(TABLE_DEVICE, "dev_uid = ?", new String[] { uid });
		} finally {
			db.close();
		}
	}
}
