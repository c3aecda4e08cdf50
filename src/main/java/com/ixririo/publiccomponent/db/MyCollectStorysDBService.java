package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

/**
 * 描述：我的收藏。MyCollectStory 表只存用户与课件的关联，课件本身存在 Story 表。
 */
public class MyCollectStorysDBService {
    public static final String TABLE_MYCOLLECT = "MyCollectStory";
    private static final String USER_ID = "UserID";
    private static final String STORYID = "StoryId";

    private SQLiteDatabase db;
    private StoryDBService storyDb;

    public MyCollectStorysDBService(Context context) {
        storyDb = new StoryDBService(context.getApplicationContext());
        db = BBSDatabase.getDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
    }

    /** 只写收藏关联；课件已在 Story 表中。 */
    public void insertMyCollectStory(String userId, String storyId) {
        deleteMyCollectStory(userId, storyId);
        ContentValues values = new ContentValues();
        values.put(USER_ID, userId);
        values.put(STORYID, storyId);
        db.insert(TABLE_MYCOLLECT, null, values);
    }

    public void insertMyCollectStorys(String userId, List<CategoryStoryResponseDTO> storys) {
        if (storys == null || storys.isEmpty()) {
            return;
        }
        db.beginTransaction();
        try {
            for (CategoryStoryResponseDTO dto : storys) {
                storyDb.insertStory(userId, dto);
                insertMyCollectStory(userId, dto.getId());
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteMyCollectStory(String userId, String storyId) {
        db.delete(TABLE_MYCOLLECT, USER_ID + "=? and " + STORYID + "=?", new String[]{userId, storyId});
    }

    public void deleteMyCollectStorys(String userId) {
        db.delete(TABLE_MYCOLLECT, USER_ID + "=?", new String[]{userId});
    }

    public List<MediaDTO> queryMyCollectStorys(String userId, StoryUtil.MediaType type) {
        String sql = select() + " where b." + USER_ID + "=?";
        String[] args = new String[]{userId};
        if (type != null && type != StoryUtil.MediaType.all) {
            sql += " and a." + StoryDBService.StoryColumns.MEDIATYPE + "=?";
            args = new String[]{userId, String.valueOf(type.value())};
        }
        return CategoryStorysDBService.queryMedias(db, storyDb, sql + " order by b._id desc", args);
    }

    /** 收藏中的一个课件，没有时为 null。 */
    public CategoryStoryResponseDTO queryMyCollectStory(String userId, String storyId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(select() + " where b." + USER_ID + "=? and b." + STORYID + "=?", new String[]{userId, storyId});
            return cursor.moveToFirst() ? storyDb.analyticStoryExpandDTO(cursor) : null;
        } catch (SQLException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String select() {
        return "select a.* from " + StoryDBService.TABLE_STORY + " a inner join " + TABLE_MYCOLLECT + " b on a."
                + StoryDBService.StoryColumns.ID + "=b." + STORYID + " and a." + StoryDBService.StoryColumns.USER_ID
                + "=b." + USER_ID;
    }

    public static void tableCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MYCOLLECT + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + USER_ID + " TEXT," + STORYID + " TEXT);");
    }

    public static void tableDelete(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MYCOLLECT);
    }
}
