package com.jh.precisecontrolcom.selfexamination.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The self-inspection database: the tables of OptionCheckDao and OptionGuideDao.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "PreciseControlSelf.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS " + OptionCheckDao.tableName
                + "(ID Integer PRIMARY KEY autoincrement, InspectOptionId varchar(50), checkOptionJson text,"
                + " isPhotoFinish varchar(10), photoType varchar(10))");
        db.execSQL("create table IF NOT EXISTS " + OptionGuideDao.tableName
                + "(Id varchar(50), Text text, AppId varchar(50), Picture text, InspectOptionId varchar(50),"
                + " localImgPath text, netImgPath text, isChecked varchar(2), uploadStatus varchar(10))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table IF EXISTS " + OptionCheckDao.tableName);
        db.execSQL("drop table IF EXISTS " + OptionGuideDao.tableName);
        onCreate(db);
    }
}
