package com.jh.precisecontrolcom.selfexamination.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One connection to the self-inspection database shared by all its DAOs: opened by the first
 * openDatabase, closed when the last user has called closeDatabase.
 */
public class DataBaseManager {
    private static DataBaseManager instance;
    private static SQLiteOpenHelper helper;
    private int openCounter;
    private SQLiteDatabase database;

    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseManager();
            helper = new DBHelper(context);
        }
    }

    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DataBaseManager.initializeInstance(context) was not called");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (++openCounter == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (openCounter > 0 && --openCounter == 0) {
            database.close();
        }
    }
}
