package com.jh.qgp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;

/**
 * The goods pages' database (DBManager's name, version and tables), one for the app; every call
 * opens it for writing.
 */
public class QGPDBHelper extends SQLiteOpenHelper {
    private static QGPDBHelper instance;

    private QGPDBHelper() {
        super(AppSystem.getInstance().getContext(), DBManager.DATABASE_NAME, null, DBManager.DATABASE_VERSION);
    }

    public static synchronized QGPDBHelper getInstance() {
        if (instance == null) {
            instance = new QGPDBHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DBManager.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DBManager.onUpgrade(db, oldVersion, newVersion);
    }

    public synchronized long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public synchronized int update(String table, ContentValues values, String where, String[] whereArgs) {
        return getWritableDatabase().update(table, values, where, whereArgs);
    }

    public synchronized int delete(String table, String where, String[] whereArgs) {
        return getWritableDatabase().delete(table, where, whereArgs);
    }

    public synchronized Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                     String groupBy, String having, String orderBy) {
        return getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public synchronized Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                     String groupBy, String having, String orderBy, String limit) {
        return getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
}
