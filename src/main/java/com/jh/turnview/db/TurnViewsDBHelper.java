/*
 * Caches carousel items per part in a local SQLite table so they can be read back later. One
 * helper instance, built from the application context, hands out a cached writable connection
 * through getDb. insertHotNewsIntoPart replaces a part's rows and skips items flagged as ads, and
 * getPartHotSpotNewsDTO rebuilds DTOs from those rows. Any schema version change drops the table,
 * so stored rows are disposable.
 */
package com.jh.turnview.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TurnViewsDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "turnnews.db";
    /**
     * Static, so the cached connection is shared by every caller of getDb and outlives any one
     * helper instance.
     */
    private static SQLiteDatabase db;
    public SQLiteDatabase getDb() {
        // The writable connection is cached in a static field; if opening for write throws, a
        // readable connection is returned for this call only.
        if (db == null) {
            try {
                db = getWritableDatabase();
            } catch (Exception e) {
                return getReadableDatabase();
            }

        }
        return db;
    }
    private static TurnViewsDBHelper mInstance ;

    /**
     * Creates the helper lazily on the first call, using the application-wide context from
     * AppSystem; later calls return the same object.
     */
    public static TurnViewsDBHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TurnViewsDBHelper(AppSystem.getInstance()
                    .getContext());
        }

        return mInstance;
    }

    public TurnViewsDBHelper(Context context) {
        // Schema version 6; raising it makes the next open call onUpgrade, which drops and
        // rebuilds the table.
        super(context, DB_NAME, null, 6);
    }

    /**
     * Builds the table from the TableTurnViews names. There is no primary key, so repeated inserts
     * for a part add duplicate rows unless the part is cleared first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sbf = new StringBuffer();
        sbf.append("CREATE TABLE  IF NOT EXISTS ");
        sbf.append(TableTurnViews.tableName).append(" (");
        sbf.append(TableTurnViews.partId).append(" TEXT,");
        sbf.append(TableTurnViews.partName).append(" TEXT,");
        sbf.append(TableTurnViews.bizJsonStr).append(" TEXT,");
        sbf.append(TableTurnViews.bizType).append(" INTEGER,");
        sbf.append(TableTurnViews.ImageUrl).append(" TEXT,");
        sbf.append(TableTurnViews.linkUrl).append(" TEXT,");
        sbf.append(TableTurnViews.title).append(" TEXT,");
        sbf.append(TableTurnViews.turnViewType).append(" TEXT");
        sbf.append(")");
        db.execSQL(sbf.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cached rows are not migrated: the table is discarded and recreated empty, whatever the
        // old and new versions are.
        db.execSQL("DROP TABLE IF EXISTS " + TableTurnViews.tableName);
        onCreate(db);
    }

    /**
     * Returns every row stored for partId as DTOs in cursor order. When no rows match it returns
     * an empty list, never null.
     */
    public List<TurnViewsDTO> getPartHotSpotNewsDTO(String partId) {
        SQLiteDatabase db = getDb();
        List<TurnViewsDTO> dtos = new ArrayList<TurnViewsDTO>();
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ");
        sql.append(TableTurnViews.tableName);
        sql.append(" where ");
        sql.append(TableTurnViews.partId);
        sql.append(" = ?");
        Cursor cursor = null;
        try {
            // partId is bound as a parameter; a null partId becomes the text "null" through
            // String.valueOf.
            cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(partId)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TurnViewsDTO dto = new TurnViewsDTO();
                    String BizJsonStr = cursor.getString(cursor.getColumnIndex(TableTurnViews.bizJsonStr));
                    int BizType = cursor.getInt(cursor.getColumnIndex(TableTurnViews.bizType));
                    String ImageUrl = cursor.getString(cursor.getColumnIndex(TableTurnViews.ImageUrl));
                    String LinkUrl = cursor.getString(cursor.getColumnIndex(TableTurnViews.linkUrl));
                    String Title = cursor.getString(cursor.getColumnIndex(TableTurnViews.title));
                    String partName = cursor.getString(cursor.getColumnIndex(TableTurnViews.partName));
                    int TurnViewType = cursor.getInt(cursor.getColumnIndex(TableTurnViews.turnViewType));

                    dto.setBizJsonStr(BizJsonStr);
                    dto.setBizType(BizType);
                    dto.setImageUrl(ImageUrl);
                    dto.setLinkUrl(LinkUrl);
                    dto.setTitle(Title);
                    // Reuses the argument rather than reading the column; the where clause
                    // guarantees both hold the same value.
                    dto.setPartId(partId);
                    dto.setTurnViewType(TurnViewType);
                    // Rows are only written for items whose isAD flag is false, so every item read
                    // back is marked as not an ad.
                    dto.setIsAD(false);
                    dto.setPartName(partName);
                    dtos.add(dto);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dtos;
    }

    /**
     * Replaces a part's cached items: rows for partId are deleted first, then the non-ad items are
     * inserted inside one transaction. synchronized stops two replacements on this instance from
     * interleaving their delete and insert steps.
     */
    public synchronized void insertHotNewsIntoPart(List<TurnViewsDTO> hots,
                                                   String partId) {

        SQLiteDatabase db = getDb();
        try {
            db.delete(TableTurnViews.tableName, TableTurnViews.partId + " = ? ",
                    new String[]{partId});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The delete above runs before this check, so a null or empty list still clears the part
        // and stores nothing.
        if (hots == null || hots.size() == 0) {
            return;
        }
        db.beginTransaction();
        try {
            for (TurnViewsDTO hot : hots) {
                if (!hot.getIsAD()) {
                    db.insert(TableTurnViews.tableName, null,
                            bulidHotNewsValues(hot, partId));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even after an exception in the loop, so rows inserted before the failure are
        // still committed.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void deleteHotNewsByPartId(String partId) {
        SQLiteDatabase db = getDb();
        db.delete(TableTurnViews.tableName, TableTurnViews.partId + " = ? ",
                new String[]{partId});
    }

    /**
     * Maps one DTO to a row for partId. If the DTO has no JSON text but has a biz object, the
     * object is serialized with GsonUtil and written back onto the DTO, so the caller's item
     * changes as a side effect.
     */
    private ContentValues bulidHotNewsValues(TurnViewsDTO hot, String partId) {
        ContentValues values = new ContentValues();
        values.put(TableTurnViews.partId, partId);
        values.put(TableTurnViews.partName, hot.getPartName());
        if (TextUtils.isEmpty(hot.getBizJsonStr()) && hot.getBizObject() != null) {
            hot.setBizJsonStr(GsonUtil.format(hot.getBizObject()));
        }
        values.put(TableTurnViews.bizJsonStr, hot.getBizJsonStr());
        values.put(TableTurnViews.bizType, hot.getBizType());
        values.put(TableTurnViews.ImageUrl, hot.getImageUrl());
        values.put(TableTurnViews.linkUrl, hot.getLinkUrl());
        values.put(TableTurnViews.title, hot.getTitle());
        values.put(TableTurnViews.turnViewType, hot.getTurnViewType());
        return values;
    }
}
