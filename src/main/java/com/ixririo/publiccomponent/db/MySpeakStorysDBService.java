package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ixririo.publiccomponent.entity.MyUploadStoryDTO;

/**
 * 描述：我录制的、尚未上传完成的课件。行号 _id 即上传 id（ToldID），Control 与 Status 为上传状态。
 */
public class MySpeakStorysDBService {
    public static final String TABLE_MYSPEAK = "MySpeakStory";
    private static final String USER_ID = "UserID";
    private static final String STORYID = "StoryId";
    private static final String CONTROL = "Control";
    private static final String STATUS = "Status";
    private static final String DATA = "Data";

    private SQLiteDatabase db;

    public MySpeakStorysDBService(Context context) {
        db = BBSDatabase.getDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
    }

    /** 同一用户同一课件只留一行；返回新行号，失败为 -1。 */
    public long insertUnUploadSpeakStory(String userId, MyUploadStoryDTO story) {
        try {
            db.delete(TABLE_MYSPEAK, USER_ID + "=? and " + STORYID + "=?", new String[]{userId, story.getId()});
            ContentValues values = new ContentValues();
            values.put(USER_ID, userId);
            values.put(STORYID, story.getId());
            values.put(CONTROL, story.getToldControl());
            values.put(STATUS, story.getToldStatus());
            values.put(DATA, new Gson().toJson(story));
            long row = db.insert(TABLE_MYSPEAK, null, values);
            story.setToldID(String.valueOf(row));
            return row;
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** 没有未完成的上传时为 null。 */
    public MyUploadStoryDTO queryUnUploadSpeakStory(String userId, String storyId) {
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_MYSPEAK, null, USER_ID + "=? and " + STORYID + "=?", new String[]{userId, storyId}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            MyUploadStoryDTO dto = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(DATA)), MyUploadStoryDTO.class);
            dto.setToldID(cursor.getString(cursor.getColumnIndex("_id")));
            dto.setToldControl(cursor.getInt(cursor.getColumnIndex(CONTROL)));
            dto.setToldStatus(cursor.getInt(cursor.getColumnIndex(STATUS)));
            return dto;
        } catch (SQLException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** ids 为上传 id（行号）。 */
    public void updateUnUploadSpeakStory(ContentValues values, String... ids) {
        for (String id : ids) {
            db.update(TABLE_MYSPEAK, values, "_id=?", new String[]{id});
        }
    }

    public static void tableCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MYSPEAK + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT," + STORYID + " TEXT," + CONTROL + " INTEGER," + STATUS + " INTEGER," + DATA + " TEXT);");
    }

    public static void tableDelete(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MYSPEAK);
    }
}
