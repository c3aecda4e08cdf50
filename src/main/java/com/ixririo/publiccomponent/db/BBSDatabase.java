package com.ixririo.publiccomponent.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixririo.publiccomponent.pay.db.SSChargeInfoDBService;
import com.ixririo.publiccomponent.util.LogUtils;

/**
 * 描述：课件数据库 BBStory.db，一个进程一个实例；各表由对应的 DBService 建立和删除。
 */
public class BBSDatabase extends SQLiteOpenHelper {
    private static final String TAG = "BBStoryDB";
    public static final String DATABASE_NAME = "BBStory.db";
    /**
     * Raising this number drops every table and creates them anew.
     */
    private static final int DATABASE_VERSION = 31;
    private static BBSDatabase instance;

    private BBSDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized BBSDatabase getDatabaseHelper(Context context) {
        if (instance == null) {
            instance = new BBSDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            tableCreate(db);
        } catch (SQLException e) {
            LogUtils.getInst().logE(TAG, "failed to create db ,exception:" + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        tableDelete(db);
        tableCreate(db);
    }

    private static void tableCreate(SQLiteDatabase db) {
        StoryDBService.tableCreate(db);
        CategoryStorysDBService.tableCreate(db);
        CommentDBService.tableCreate(db);
        DownloadDBService.tableCreate(db);
        MyCollectStorysDBService.tableCreate(db);
        MySpeakStorysDBService.tableCreate(db);
        RecommendedDBService.tableCreate(db);
        SearchDBService.tableCreate(db);
        SSChargeInfoDBService.tableCreate(db);
        MyDbService.tableCreate(db);
    }

    private static void tableDelete(SQLiteDatabase db) {
        StoryDBService.tableDelete(db);
        CategoryStorysDBService.tableDelete(db);
        CommentDBService.tableDelete(db);
        DownloadDBService.tableDelete(db);
        MyCollectStorysDBService.tableDelete(db);
        MySpeakStorysDBService.tableDelete(db);
        RecommendedDBService.tableDelete(db);
        SearchDBService.tableDelete(db);
        SSChargeInfoDBService.tableDelete(db);
        MyDbService.tableDelete(db);
    }
}
