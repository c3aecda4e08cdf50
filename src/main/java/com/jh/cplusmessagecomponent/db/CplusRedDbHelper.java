package com.jh.cplusmessagecomponent.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.cplusmessagecomponent.message.domain.MessageResult;
import com.jh.reddotcomponent.manager.RedDotDataManager;
import com.jh.reddotcomponentinterface.Interface.IRedDotData;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread counts per part type for each user, also pushed to RedDotDataManager under "tallelin".
 */
public class CplusRedDbHelper extends SQLiteOpenHelper implements IRedDotData {
    public final static String DB_NAME = "cplusred.db";
    private final static int DBVERSION = 1;

    private static CplusRedDbHelper mInstance;
    /**
     * Counts open operations; the database is closed only when it drops to 0. Every ++ needs a
     * matching --.
     */
    private int dbOpenNum = 0;

    public final static String TABLE_COLUMN = "cplusred_info";
    public final static String ID = "_id";
    public final static String PARTID = "partId";
    public final static String PARTTYPE = "partType";
    public final static String USERID = "userId";
    public final static String REDNUM = "redNum";
    private CPlusLoginResultSharePreference csp;

    public CplusRedDbHelper(Context context) {
        // The application context is used, so the singleton holds no Activity.
        super(context.getApplicationContext(), DB_NAME, null, DBVERSION);
    }

    public static CplusRedDbHelper getInstance() {
        if (mInstance == null) {
            synchronized (CplusRedDbHelper.class) {
                if (mInstance == null) {
                    mInstance = new CplusRedDbHelper(AppSystem.getInstance().getContext());
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE  IF NOT EXISTS " + TABLE_COLUMN + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + PARTID + " varchar(100)," + PARTTYPE + " varchar," + USERID +" varchar," + REDNUM + " INTEGER);";
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 删除数据
     */
    @Override
    public synchronized boolean delete(String partType) {
        boolean result = true;
        try {
            // Rows are limited to the current user's GUID from the login preferences.
            csp = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext());
            dbOpenNum++;
            SQLiteDatabase db = getWritableDatabase();
            int deleted = db.delete(TABLE_COLUMN, PARTTYPE + "= ? and " + USERID + "= ?", new String[]{partType, csp.getGUID()});
            // When nothing was deleted, the red dot manager is left unchanged.
            if (deleted == 0) {
                dbOpenNum--;
                if (0 >= dbOpenNum) {
                    db.close();
                }
                return result;
            }
            // After a delete, an empty model clears the red dot shown for this type.
            RedDotNumModel redDotNumModel = new RedDotNumModel();
            // 删除后以空的红点数据更新该类型
            RedDotDataManager.getInstance().addRedNum("tallelin", partType, redDotNumModel);
            dbOpenNum--;
            if (0 >= dbOpenNum) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 插入数据
     *
     * @param mMessageResult
     */
    public synchronized void inserts(MessageResult mMessageResult) {

        if (mMessageResult == null) {
            return;
        }

        csp = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext());
        dbOpenNum++;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        boolean isSuccess = false;
        try {
            String sql = "select " + ID + " from " + TABLE_COLUMN + " where " + PARTTYPE + " =? and " + USERID + " = ? ";
            cursor = db.rawQuery(sql, new String[]{mMessageResult.getReddot(), csp.getGUID()});
            // An existing row has its count raised by one in SQL; a new row starts at 1.
            if (cursor != null && 0 != cursor.getCount()) {
                cursor.getCount();
                sql = "update " + TABLE_COLUMN + " set " + REDNUM + " = (" + REDNUM + " + 1) where " + PARTTYPE + " =? and " + USERID + " = ? ";
                db.execSQL(sql, new String[]{mMessageResult.getReddot(), csp.getGUID()});
            } else {
                sql = "insert into " + TABLE_COLUMN + " ( " + PARTTYPE + " , " + REDNUM + " ," + USERID + ") values (?, ?,?)";
                db.execSQL(sql, new String[]{mMessageResult.getReddot(), "1", csp.getGUID()});
            }
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbOpenNum--;
            if (0 >= dbOpenNum) {
                db.close();
            }
        }
        // The manager is told only after a successful write, so what it shows follows the
        // database.
        if (isSuccess) {
            RedDotNumModel redDotNumModel = new RedDotNumModel();
            // The dot is shown without a number.
            redDotNumModel.setHideNum(true);
            //记录新插入的红点
            RedDotDataManager.getInstance().addRedNum("tallelin", mMessageResult.getReddot(), redDotNumModel);
        }
    }


    /**
     * 查询当前用户的红点数据
     */
    public synchronized Map<String, Integer> selectAll() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        csp = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext());
        dbOpenNum++;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            String sql = "select * from " + TABLE_COLUMN + " where " + USERID + " = ? ";
            cursor = db.rawQuery(sql, new String[]{csp.getGUID()});
            Map<String, RedDotNumModel> mapall = new HashMap<String, RedDotNumModel>();
            // If several rows share a type, only the first one read counts; the rest are ignored.
            while (cursor.moveToNext()) {
                String partType = cursor.getString(cursor.getColumnIndex(PARTTYPE));
                int read = cursor.getInt(cursor.getColumnIndex(REDNUM));
                // 每个类型只取第一条记录
                if (!map.containsKey(partType)) {
                    map.put(partType, read);
                    RedDotNumModel redDotNumModel = new RedDotNumModel();
                    // A count above 0 shows a dot without a number.
                    redDotNumModel.setHideNum(read > 0 ? true : false);
                    mapall.put(partType, redDotNumModel);
                }
            }
            //保存红点数据到红点管理器
            RedDotDataManager.getInstance().saveRedNum(mapall, "tallelin");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbOpenNum--;
            if (0 >= dbOpenNum) {
                db.close();
            }

        }
        return map;
    }

    /**
     * 全部查询
     */
    @Override
    public void selectRedDot() {
        selectAll();
    }
}
