package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * 描述：用户播放列表（按 PlayListUtil 的列表 id）中的故事数量。
 */
public class MyDbService {
    public static final String TABLE_MYPLAYLIST = "MyPlaylist";
    private static final String USER_ID = "UserID";
    private static final String PLAYLIST_ID = "PlaylistId";
    private static final String STORYS_COUNT = "StorysCount";

    private SQLiteDatabase db;

    public MyDbService(Context context) {
        db = BBSDatabase.getDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
    }

    /** 一个用户的一个列表只有一行：有则更新，无则插入。 */
    public void updateStorysCount(String userId, String playlistId, int count) {
        try {
            ContentValues values = new ContentValues();
            values.put(STORYS_COUNT, count);
            String where = USER_ID + "=? and " + PLAYLIST_ID + "=?";
            if (db.update(TABLE_MYPLAYLIST, values, where, new String[]{userId, playlistId}) == 0) {
                values.put(USER_ID, userId);
                values.put(PLAYLIST_ID, playlistId);
                db.insert(TABLE_MYPLAYLIST, null, values);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void tableCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MYPLAYLIST + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT," + PLAYLIST_ID + " TEXT," + STORYS_COUNT + " INTEGER NOT NULL DEFAULT 0);");
    }

    public static void tableDelete(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MYPLAYLIST);
    }
}
