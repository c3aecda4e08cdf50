package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 故事封面图片的本地缓存：故事ID到图片字节。
 */
public class ImageDBService {
    private static final String TABLE = "image_cache";
    private static Helper helper;
    private final SQLiteDatabase db;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "mvp_image_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists " + TABLE + " (storyId text primary key, image blob)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public ImageDBService(Context context) {
        synchronized (ImageDBService.class) {
            if (helper == null) {
                helper = new Helper(context.getApplicationContext());
            }
        }
        db = helper.getWritableDatabase();
    }

    public void insertImageCache(String storyId, byte[] image) {
        ContentValues values = new ContentValues();
        values.put("storyId", storyId);
        values.put("image", image);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 缓存的图片，没有时为null */
    public byte[] getImageCache(String storyId) {
        Cursor cursor = db.query(TABLE, new String[]{"image"}, "storyId = ?", new String[]{storyId}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void deleteImageCache(String storyId) {
        db.delete(TABLE, "storyId = ?", new String[]{storyId});
    }
}
