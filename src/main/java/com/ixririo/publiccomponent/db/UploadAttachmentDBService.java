package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixririo.publiccomponent.entity.AttachementInfo;

/**
 * 待上传故事的附件（音频、封面、描述图片），每个用户每个故事一组。
 */
public class UploadAttachmentDBService {
    private static final String TABLE = "upload_attachment";
    private static Helper helper;
    private final SQLiteDatabase db;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "mvp_upload_attachment.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists " + TABLE + " (userId text, storyId text, fileType integer,"
                    + " localUrl text, netUrl text, totalBytes integer, uploadStatus integer,"
                    + " startPosition integer, attachementId text, filePieceLenght integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public UploadAttachmentDBService(Context context) {
        synchronized (UploadAttachmentDBService.class) {
            if (helper == null) {
                helper = new Helper(context.getApplicationContext());
            }
        }
        db = helper.getWritableDatabase();
    }

    public void insertAttachementInfo(String userId, AttachementInfo info) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("storyId", info.getStoryId());
        values.put("fileType", info.getFileType());
        values.put("localUrl", info.getLocalUrl());
        values.put("netUrl", info.getNetUrl());
        values.put("totalBytes", info.getTotalBytes());
        values.put("uploadStatus", info.getUploadStatus());
        values.put("startPosition", info.getStartPosition());
        values.put("attachementId", info.getAttachementId());
        values.put("filePieceLenght", info.getFilePieceLenght());
        db.insert(TABLE, null, values);
    }

    public void deleteAttachementInfo(String storyId, String userId) {
        db.delete(TABLE, "storyId = ? and userId = ?", new String[]{storyId, userId});
    }
}
