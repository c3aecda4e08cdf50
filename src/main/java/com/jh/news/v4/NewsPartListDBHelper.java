/*
 * Records which news items have been seen, in a local SQLite table of newsId and modifyDate pairs,
 * so repeats can be filtered out. isExist is the entry point. It looks for a row matching both the
 * id and the exact modification time and returns true on a hit. Otherwise it stores the item,
 * replacing any row with that id, and returns false. The helper is a lazily built singleton on the
 * application context, and the writable handle is cached statically once opened.
 */
package com.jh.news.v4;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.news.news.model.ReturnNewsDTO;

import java.util.concurrent.ExecutorService;

/**
 * @Description 用于存放所有的新闻用于去重
 */
public class NewsPartListDBHelper extends SQLiteOpenHelper {
    private ExecutorService mThreadPool;
    private static NewsPartListDBHelper mInstance;
    private static final int DATABASE_VERSION = 1;
    private final static String DB_NAME = "news_columns.db";
    private String sqlString;
    private Context context;
    /**
     * Static, so the first writable database opened is reused by every later call.
     */
    private static SQLiteDatabase db;

    private NewsPartListDBHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public SQLiteDatabase getDb() {
        if (db == null) {
            try {
                // Falls back to a read-only handle for this call if the writable open throws; the
                // next call tries the writable open again.
                db = getWritableDatabase();
            } catch (Exception e) {
                return getReadableDatabase();
            }
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint; addNews keeps one row per newsId by deleting
        // before it inserts. modifyDate holds epoch milliseconds.
        sqlString = "CREATE TABLE  IF NOT EXISTS " + "table_news" + " (" + "newsId" + " varchar(50)," + "modifyDate" + " int(10)" + ")";
        db.execSQL(sqlString);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every recorded id, so all news counts as unseen afterwards.
        db.execSQL("DROP TABLE IF EXISTS " + "table_news");
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Built on the first call with the context from AppSystem; later calls return that same
     * instance.
     */
    public static NewsPartListDBHelper getInstance() {
        if (mInstance == null) {
            mInstance = new NewsPartListDBHelper(AppSystem.getInstance()
                    .getContext());
        }
        return mInstance;
    }

    /**
     * Example: item X was stored with time 1000 and now arrives with time 2000. The lookup misses,
     * this delete removes the 1000 row and the insert stores 2000, so X counts as new once per
     * change.
     */
    private void addNews(ReturnNewsDTO returnNewsDTO) {
        SQLiteDatabase db = getDb();

        String whereClause = "newsId = ?";
        String[] whereArgs = {returnNewsDTO.getNewsId()};
        db.delete("table_news", whereClause, whereArgs);
        db.insert("table_news", null, bulidNewsValues(returnNewsDTO));
    }

    private ContentValues bulidNewsValues(ReturnNewsDTO returnNewsDTO) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("newsId", returnNewsDTO.getNewsId());
        contentValues.put("modifyDate", returnNewsDTO.getModifiedOn().getTime());
        return contentValues;
    }

    /**
     * 查看list里面有没有这个的新闻，如果有则过滤掉
     *
     * @param returnNewsDTO
     */
    public boolean isExist(ReturnNewsDTO returnNewsDTO) {
        SQLiteDatabase db = getDb();
        Cursor cursor = null;
        try {
            // The time is bound as its decimal string, such as "1000". The column's integer
            // affinity converts it, so it matches the stored number.
            cursor = db.query("table_news", new String[]{"newsId"}, "newsId = ? and modifyDate = ? ", new String[]{returnNewsDTO.getNewsId(),returnNewsDTO.getModifiedOn().getTime() + ""}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                String id = cursor.getString(cursor.getColumnIndex("newsId"));
                // A matching row with an empty id is treated as unseen and recorded again.
                if (TextUtils.isEmpty(id)) {
                    addNews(returnNewsDTO);
                }else{
                    return true;
                }
            }else{
                addNews(returnNewsDTO);
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

}
