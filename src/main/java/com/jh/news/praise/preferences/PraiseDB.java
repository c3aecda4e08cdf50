/*
 * Keeps per-user praise flags for news items in a SQLite table named praise, keyed by app id, user
 * id and news id. One PraiseDB and one DBExecutorHelper are shared through static fields. A write
 * deletes any existing row for the key and inserts a new one with flag 1 or 0. getSaveStatus reads
 * the flag back through a callback. exit closes the shared executor, so the next getExcutor call
 * builds a new one.
 */
package com.jh.news.praise.preferences;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.persistence.db.DBExecutorHelper;

import java.util.Objects;

public class PraiseDB extends SQLiteOpenHelper {
    private static final int version = 1;
    private final static String NAME = "PraiseDB";
    private static DBExecutorHelper excutor;
    private Context context;
    private static PraiseDB instanceDb;
    private static Context appContext;
    /**
     * PRAISE and NOPRAISE are the stored flag values; NOCACHE (-1) is what getSaveStatus reports
     * when no row matches.
     */
    public static final int PRAISE = 1;
    public static final int NOPRAISE = 0;
    public static final int NOCACHE = -1;


    private PraiseDB(Context context) {
        super(context, NAME, null, version);
        this.context = context;
    }

    /**
     * Lazily creates one shared instance with double-checked locking, built on the application
     * context so a passed-in activity is not held.
     */
    public static PraiseDB getInstance(Context context) {
        if (instanceDb == null) {
            synchronized (PraiseDB.class) {
                if (instanceDb == null) {
                    instanceDb = new PraiseDB(context.getApplicationContext());
                }
            }
        }
        return instanceDb;
    }


    // FIXME 暂时不支持升级
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE  IF NOT EXISTS praise (time long" +
                ",userid varchar(64)" +
                ",appid varchar(64)" +
                ",newsid varchar(64)" +
                ",flag INTEGER" +
                ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS praise";
        db.execSQL(sql);
    }

    public void addPraise(String appId, String userId, String newsId) {
        // The delete is issued before the insert, so repeated calls replace the row for the key
        // instead of adding more rows.
        DBExecutorHelper dbDatabase = deleteFirst(appId, userId, newsId);
        setPraiseFlag(dbDatabase, appId, userId, newsId, true);
    }

    private DBExecutorHelper deleteFirst(String appId, String userId,
                                         String newsId) {
        DBExecutorHelper dbDatabase = getExcutor(context);
        dbDatabase
                .delete(
                        "praise",
                        "appid=? and userid=? and newsid=?",
                        new String[]{ appId, userId, newsId });
        return dbDatabase;
    }

    public void removePraise(String appId, String userId, String newsId) {
        DBExecutorHelper dbDatabase = deleteFirst(appId, userId, newsId);
        setPraiseFlag(dbDatabase, appId, userId, newsId, false);
    }

    public void getSaveStatus(final String appId, final String userId,
                              final String newsId, final DBExecutorHelper.FinishDBTask dbTask) {
        DBExecutorHelper dbDatabase = getExcutor(context);
        dbDatabase.excute(Objects.requireNonNull(dbDatabase).new TranctionTask() {
            @Override
            public void excuteTranction(SQLiteDatabase dbwriter)
                    throws Exception {
                Cursor c = dbwriter.query(
                        "praise",
                        null,
                        "appid = ? and userid = ?  and newsid = ? ",
                        new String[]{appId, userId, newsId}, null, null,
                        null);
                // colum starts at -1 (NOCACHE) and keeps that value for an empty or null cursor;
                // otherwise it takes the flag of the first matching row.
                int colum = -1;
                if (c != null && c.getCount() != 0) {
                    if (c.moveToFirst()) {
                        colum = c.getInt(c.getColumnIndex("flag"));
                    }
                    c.close();
                    // Both branches close the cursor before calling finish once with the result.
                    dbTask.finish(colum);
                } else {
                    if (c != null)
                        c.close();
                    dbTask.finish(colum);
                }
            }
        });
    }

    private void setPraiseFlag(DBExecutorHelper dbDatabase, String appId, String userId, String newsId, boolean single) {
        ContentValues values = new ContentValues();
        long time = System.currentTimeMillis();
        values.put("time", time);
        values.put("userid", userId);
        values.put("appid", appId);
        values.put("newsid", newsId);
        // single true stores 1 (PRAISE) and false stores 0 (NOPRAISE); time records the write
        // moment in epoch milliseconds.
        if (single) {
            values.put("flag", 1);
        } else {
            values.put("flag", 0);
        }
        dbDatabase.insert("praise", null, values);
    }

    public static void exit() {
        if (appContext != null) {
            appContext = null;
        }

        if (excutor != null) {
            excutor.close();
            excutor = null;
        }
    }

    public static DBExecutorHelper getExcutor(Context context) {
        // Each call overwrites appContext with the application context, which also serves as the
        // lock for creating the executor.
        appContext = context.getApplicationContext();

        if (excutor != null) {
            return excutor;
        } else {
            synchronized (appContext) {
                if (excutor == null) {
                    // The executor wraps the singleton PraiseDB, so all callers share it until
                    // exit.
                    excutor = new DBExecutorHelper(getInstance(context));
                }
                return excutor;
            }
        }
    }


}
