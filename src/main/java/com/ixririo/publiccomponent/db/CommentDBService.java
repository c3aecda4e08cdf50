package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmedor.mvpPublicComponentInterface.model.CommentReply;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：课件评论与回复的本地缓存。每行存一条评论（或回复）的 JSON，按课件 id、评论 id 查找；
 * 回复列表与显示用的 CharSequence 字段不入库。
 */
public class CommentDBService {
    public static final String TABLE_COMMENT = "StoryComment";
    public static final String TABLE_REPLY = "CommentReply";
    private static final String USER_ID = "UserID";
    private static final String STORYID = "StoryId";
    private static final String COMMENTID = "CommentId";
    private static final String DATA = "Data";

    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass() == CharSequence.class || "ReplyList".equals(f.getName());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private SQLiteDatabase db;

    public CommentDBService(Context context) {
        db = BBSDatabase.getDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
    }

    public void insertComment(String userId, StoryComment comment) {
        JsonObject json = GSON.toJsonTree(comment).getAsJsonObject();
        String storyId = string(json, STORYID);
        insert(TABLE_COMMENT, userId, storyId == null ? string(json, "NewsId") : storyId, comment.getCommentId(), json);
    }

    public void insertComments(String userId, List<StoryComment> comments) {
        if (comments == null) {
            return;
        }
        db.beginTransaction();
        try {
            for (StoryComment comment : comments) {
                insertComment(userId, comment);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertCommentReplys(String userId, List<CommentReply> replys) {
        if (replys == null) {
            return;
        }
        db.beginTransaction();
        try {
            for (CommentReply reply : replys) {
                insert(TABLE_REPLY, userId, reply.getStoryId(), reply.getCommentId(), GSON.toJsonTree(reply));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** 按插入顺序返回课件的评论。 */
    public List<StoryComment> queryComments(String storyId) {
        return query(TABLE_COMMENT, STORYID, storyId, 0, StoryComment.class);
    }

    /** 评论的回复，从第 start 条起。 */
    public List<CommentReply> queryCommentReplys(String commentId, int start) {
        return query(TABLE_REPLY, COMMENTID, commentId, start, CommentReply.class);
    }

    public void deleteCommentsAndReplys(String storyId) {
        db.delete(TABLE_COMMENT, STORYID + "=?", new String[]{storyId});
        db.delete(TABLE_REPLY, STORYID + "=?", new String[]{storyId});
    }

    private void insert(String table, String userId, String storyId, String commentId, JsonElement json) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, userId);
        values.put(STORYID, storyId);
        values.put(COMMENTID, commentId);
        values.put(DATA, json.toString());
        try {
            db.insert(table, null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private <T> List<T> query(String table, String column, String value, int start, Class<T> type) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.query(table, new String[]{DATA}, column + "=?", new String[]{value}, null, null, "_id");
            cursor.moveToPosition(start - 1);
            while (cursor.moveToNext()) {
                list.add(GSON.fromJson(cursor.getString(0), type));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private static String string(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static void tableCreate(SQLiteDatabase db) {
        for (String table : new String[]{TABLE_COMMENT, TABLE_REPLY}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                    + USER_ID + " TEXT," + STORYID + " TEXT," + COMMENTID + " TEXT," + DATA + " TEXT);");
        }
    }

    public static void tableDelete(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPLY);
    }
}
