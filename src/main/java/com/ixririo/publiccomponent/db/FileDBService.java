package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Where each user keeps a copy of a story file on the device: the file's address to its local
 * path.
 */
public class FileDBService {
    private static final String TABLE = "file_cache";
    private static Helper helper;
    private final SQLiteDatabase db;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "mvp_file_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists " + TABLE
                    + " (userId text, netUrl text, localUrl text, primary key (userId, netUrl))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public FileDBService(Context context) {
        synchronized (FileDBService.class) {
            if (helper == null) {
                helper = new Helper(context.getApplicationContext());
            }
        }
        db = helper.getWritableDatabase();
    }

    public void insertFileCache(String userId, String netUrl, String localUrl) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("netUrl", netUrl);
        values.put("localUrl", localUrl);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The local copy of the file, or null when the user has none. */
    public String getLocalUrl(String userId, String netUrl) {
        Cursor cursor = db.query(TABLE, new String[]{"localUrl"}, "userId = ? and netUrl = ?",
                new String[]{userId, netUrl}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
