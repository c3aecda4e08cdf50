package com.ixririo.publiccomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.mvpPublicComponentInterface.constants.MediaOperateType;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分类下的课件列表。CategoryStory 表只存分类、排序与课件的关联，课件本身存在 Story 表。
 */
public class CategoryStorysDBService {
    public static final String TABLE_CATEGORYSTORY = "CategoryStory";

    public final class CategoryStoryColumns {
        public static final String USER_ID = "UserID";
        public static final String CATEGORYID = "CategoryId";
        public static final String SORTID = "SortId";
        public static final String STORYID = "StoryId";
    }

    private SQLiteDatabase db;
    private StoryDBService storyDb;

    public CategoryStorysDBService(Context context) {
        storyDb = new StoryDBService(context.getApplicationContext());
        db = BBSDatabase.getDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
    }

    public ContentValues getCategoryStoryValues(String categoryId, String sortId, String storyId, String userId) {
        ContentValues values = new ContentValues();
        values.put(CategoryStoryColumns.USER_ID, userId);
        values.put(CategoryStoryColumns.CATEGORYID, categoryId);
        values.put(CategoryStoryColumns.SORTID, sortId);
        values.put(CategoryStoryColumns.STORYID, storyId);
        return values;
    }

    public boolean checkCategoryStoryExist(String userId, String categoryId, String sortId, String storyId) {
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_CATEGORYSTORY, null, where(true), new String[]{userId, categoryId, sortId, storyId}, null, null, null);
            return cursor.getCount() > 0;
        } catch (SQLException e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** 课件写入 Story 表，关联写入 CategoryStory 表；顺序即插入顺序。 */
    public void insertCategoryStory(String userId, String categoryId, String sortId, CategoryStoryResponseDTO dto) {
        try {
            storyDb.insertStory(userId, dto);
            if (!checkCategoryStoryExist(userId, categoryId, sortId, dto.getId())) {
                db.insert(TABLE_CATEGORYSTORY, null, getCategoryStoryValues(categoryId, sortId, dto.getId(), userId));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertCategoryStorys(String userId, String categoryId, String sortId, List<CategoryStoryResponseDTO> storys) {
        if (storys == null || storys.isEmpty()) {
            return;
        }
        db.beginTransaction();
        try {
            for (CategoryStoryResponseDTO dto : storys) {
                insertCategoryStory(userId, categoryId, sortId, dto);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteCategoryStory(String userId, String categoryId, String sortId, String storyId) {
        db.delete(TABLE_CATEGORYSTORY, where(true), new String[]{userId, categoryId, sortId, storyId});
    }

    public void deleteCategoryStorys(String userId, String categoryId, String sortId) {
        db.delete(TABLE_CATEGORYSTORY, where(false), new String[]{userId, categoryId, sortId});
    }

    /** mediaType 为 StoryUtil.MediaType 的值，all 不过滤。 */
    public List<MediaDTO> queryCategoryStorys(String userId, String categoryId, String sortId, int mediaType) {
        String sql = "select a.* from " + StoryDBService.TABLE_STORY + " a inner join " + TABLE_CATEGORYSTORY
                + " b on a." + StoryDBService.StoryColumns.ID + "=b." + CategoryStoryColumns.STORYID
                + " and a." + StoryDBService.StoryColumns.USER_ID + "=b." + CategoryStoryColumns.USER_ID
                + " where b." + CategoryStoryColumns.USER_ID + "=? and b." + CategoryStoryColumns.CATEGORYID
                + "=? and b." + CategoryStoryColumns.SORTID + "=?";
        String[] args = new String[]{userId, categoryId, sortId};
        if (mediaType != StoryUtil.MediaType.all.value()) {
            sql += " and a." + StoryDBService.StoryColumns.MEDIATYPE + "=?";
            args = new String[]{userId, categoryId, sortId, String.valueOf(mediaType)};
        }
        return queryMedias(db, storyDb, sql + " order by b._id", args);
    }

    static List<MediaDTO> queryMedias(SQLiteDatabase db, StoryDBService storyDb, String sql, String[] args) {
        List<MediaDTO> list = new ArrayList<MediaDTO>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                list.add(toMedia(storyDb.analyticStoryExpandDTO(cursor)));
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

    static MediaDTO toMedia(CategoryStoryResponseDTO story) {
        MediaDTO mediaDto = new MediaDTO();
        mediaDto.setCategoryId(story.getCategoryId());
        mediaDto.setCategoryName(story.getCategoryName());
        mediaDto.setCollectCount(story.getCollectCount());
        mediaDto.setCommentCount(story.getCommentCount());
        mediaDto.setCoverUrl(story.getCoverUrl());
        mediaDto.setCreatorNickName(story.getCreatorNickName());
        mediaDto.setDownloadCount(story.getDownloadCount());
        mediaDto.setHasCollected(story.isHasCollected());
        mediaDto.setHasPraised(story.isHasPraised());
        mediaDto.setHtml(story.getHtml());
        mediaDto.setId(story.getId());
        mediaDto.setMediaFileName(story.getMediaFileName());
        mediaDto.setMediaType(story.getMediaType());
        mediaDto.setMediaUrl(story.getMediaUrl());
        mediaDto.setName(story.getName());
        mediaDto.setOperateType(MediaOperateType.canOperate);
        mediaDto.setPlayCount(story.getPlayCount());
        mediaDto.setPlayingCount(story.getPlayingCount());
        mediaDto.setPraiseCount(story.getPraiseCount());
        mediaDto.setReportCount(story.getReportCount());
        mediaDto.setShareCount(story.getShareCount());
        mediaDto.setStatus(story.getStatus());
        return mediaDto;
    }

    private static String where(boolean withStory) {
        return CategoryStoryColumns.USER_ID + "=? and " + CategoryStoryColumns.CATEGORYID + "=? and "
                + CategoryStoryColumns.SORTID + "=?" + (withStory ? " and " + CategoryStoryColumns.STORYID + "=?" : "");
    }

    public static void tableCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORYSTORY + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + CategoryStoryColumns.USER_ID + " TEXT," + CategoryStoryColumns.CATEGORYID + " TEXT,"
                + CategoryStoryColumns.SORTID + " TEXT," + CategoryStoryColumns.STORYID + " TEXT);");
    }

    public static void tableDelete(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORYSTORY);
    }
}
