/*
 * Base for table access objects: builds a DBHelper from the context and keeps the last database it
 * handed out in db.
 */
package com.jh.precisecontrolcom.selfexamination.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class TableDAO {
    private DBHelper helper;
    protected SQLiteDatabase db;

    public TableDAO(Context context) {
        helper = new DBHelper(context);
    }

    public SQLiteDatabase GetReadableDabase() {
        db = helper.getReadableDatabase();
        return db;
    }

    public SQLiteDatabase GetWriteableDabase() {
        db = helper.getWritableDatabase();
        return db;
    }

    // 关闭数据库
    public void CloseDatabase() {
        // Valid only after one of the two getters above has set db.
        db.close();
    }
}
