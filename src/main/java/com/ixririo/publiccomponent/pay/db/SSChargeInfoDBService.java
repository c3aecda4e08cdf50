package com.ixririo.publiccomponent.pay.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixririo.publiccomponent.db.BBSDatabase;
import com.ixririo.publiccomponent.pay.entity.PayStoryDTO;

/**
 * 描述：收费故事的价格信息（金币价格、免费试听秒数、收费类型），随故事列表一起缓存。没有行的故事是免费的。
 */
public class SSChargeInfoDBService {
    public static final String TABLE_CHARGEINFO = "SSChargeInfo";
    private static final String STORYID = "StoryId";
    private static final String COSTGOLD = "CostGold";
    private static final String FREESECONDS = "FreeSeconds";
    private static final String COSTTYPE = "CostType";

    private SQLiteDatabase db;

    public SSChargeInfoDBService(Context context) {
        db = BBSDatabase.getDatabaseHelper(context.getApplicationContext()).getWritableDatabase();
    }

    public void insertStoryChargeInfo(String storyId, long costGold, long freeSeconds, int costType) {
        try {
            ContentValues values = new ContentValues();
            values.put(STORYID, storyId);
            values.put(COSTGOLD, costGold);
            values.put(FREESECONDS, freeSeconds);
            values.put(COSTTYPE, costType);
            db.insert(TABLE_CHARGEINFO, null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param all true 删除全部行，false 只删除 storyId 的行
     */
    public void delete(boolean all, String storyId) {
        try {
            if (all) {
                db.delete(TABLE_CHARGEINFO, null, null);
            } else {
                db.delete(TABLE_CHARGEINFO, STORYID + "=?", new String[]{storyId});
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** 免费故事（无行）返回 null。 */
    public PayStoryDTO queryStoryChargeInfo(String storyId) {
        if (storyId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_CHARGEINFO, null, STORYID + "=?", new String[]{storyId}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            PayStoryDTO dto = new PayStoryDTO();
            dto.setId(storyId);
            dto.setCostGold(cursor.getLong(cursor.getColumnIndex(COSTGOLD)));
            dto.setFreeSeconds(cursor.getLong(cursor.getColumnIndex(FREESECONDS)));
            return dto;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void tableCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHARGEINFO + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + STORYID + " TEXT," + COSTGOLD + " INTEGER," + FREESECONDS + " INTEGER," + COSTTYPE + " INTEGER);");
    }

    public static void tableDelete(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHARGEINFO);
    }
}
