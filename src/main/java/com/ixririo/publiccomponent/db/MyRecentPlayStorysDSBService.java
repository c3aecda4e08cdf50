package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * 描述：我最近播放的课件，每个用户每个课件一行，按播放时间排序。
 */
public class MyRecentPlayStorysDSBService {
    public static final String TABLE_MYRECENTPLAY = "MyRecentPlay";
    private static final String USER_ID = "UserID";
    private static final String STORYID = "StoryId";
    private static final String PLAY_TIME = "PlayTime";

    private SQLiteDatabase db;

    public MyRecentPlayStorysDSBService(Context context) {
        db = BBSDatabase.getDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
        tableCreate(db);
    }

    /** 同一用户同一课件只留一行，播放时间取现在；返回新行号，失败为 -1。 */
    public long insertMyRecentPlayStory(String userId, String storyId) {
        try {
            db.delete(TABLE_MYRECENTPLAY, USER_ID + "=? and " + STORYID + "=?", new String[]{userId, storyId});
            ContentValues values = new ContentValues();
            values.put(USER_ID, userId);
            values.put(STORYID, storyId);
            values.put(PLAY_TIME, System.currentTimeMillis());
            return db.insert(TABLE_MYRECENTPLAY, null, values);
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void tableCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MYRECENTPLAY + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT," + STORYID + " TEXT," + PLAY_TIME + " INTEGER);");
    }
}
