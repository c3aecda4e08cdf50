/*
 * Opens the SQLite file that holds three message tables: patrol, intelligence-device and
 * online-push. onCreate creates all three the first time the file is opened. Any version change
 * drops them and recreates them empty, so stored rows are lost. getDb caches the writable database
 * in a static field shared by all callers, and getInstance keeps one helper built from the first
 * Context given.
 */
package com.jh.precisecontrolcom.message.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PrecisePatrolDBHelper extends SQLiteOpenHelper {

    /**
     * Changing this number makes the next open run onUpgrade, which empties all three tables.
     */
    private static final int DB_VERSION = 4;
    private static String DB_NAME = "PrecisePatrolDBHelper.db"; // Database name
    /**
     * Handle cached by getDb on its first call and returned as is afterwards.
     */
    private static SQLiteDatabase db;
    private SQLiteDatabase myDataBase = null;
    private static PrecisePatrolDBHelper instance;
    public static final String PRECISE_SELF_TABLE = "precisePatrolMsg";
    /**
     * Patrol message table. Every column except the autoincrement ID is text, including the times
     * and ids.
     */
    private static final String SystemMessage = "create table IF NOT EXISTS " + PRECISE_SELF_TABLE
            + "(ID Integer PRIMARY KEY autoincrement, userId varchar(50), title varchar(100), msgTime varchar(50), content varchar(500), nickName varchar(50),"
            + "subType varchar(50),userImg varchar(50),storeId varchar(50),companyName varchar(50),taskId varchar(500),isSubTask varchar(50),"
            + "subDate varchar(50),messageId varchar(50),flag varchar(50))";

    public static final String INTELLIGENCE_DEVICE_TABLE = "intelligenceDeviceTable";
    /**
     * Same columns as the patrol table, plus businessTime and productSecondType.
     */
    private static final String IntelligenceDeviceMessage = "create table IF NOT EXISTS " + INTELLIGENCE_DEVICE_TABLE
            + "(ID Integer PRIMARY KEY autoincrement, userId varchar(50), title varchar(100), msgTime varchar(50), businessTime varchar(50), "
            + "productSecondType varchar(50), content varchar(500), nickName varchar(50),"
            + "subType varchar(50),userImg varchar(50),storeId varchar(50),companyName varchar(50),taskId varchar(500),isSubTask varchar(50),"
            + "subDate varchar(50),messageId varchar(50),flag varchar(50))";

    public static final String ONLINE_PUSH_TABLE = "OnlinePushTable";
    /**
     * Same columns as the intelligence-device table, plus url.
     */
    private static final String OnLinePushMessage = "create table IF NOT EXISTS " + ONLINE_PUSH_TABLE
            + "(ID Integer PRIMARY KEY autoincrement, userId varchar(50), title varchar(100), msgTime varchar(50), businessTime varchar(50), "
            + "productSecondType varchar(50), content varchar(500), nickName varchar(50),"
            + "subType varchar(50),userImg varchar(50),storeId varchar(50),companyName varchar(50),taskId varchar(500),isSubTask varchar(50),"
            + "subDate varchar(50),messageId varchar(50),flag varchar(50),url varchar(500))";

    /**
     * Private, so instances come only from getInstance.
     */
    private PrecisePatrolDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static PrecisePatrolDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrecisePatrolDBHelper.class) {
                if (instance == null) {
                    instance = new PrecisePatrolDBHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * The first call opens the database through getWritableDatabase, which runs onCreate or
     * onUpgrade as needed; later calls return the cached handle without reopening it.
     */
    public SQLiteDatabase getDb()
    {
        if(db==null){
            db = getWritableDatabase();
        }
        return db;
    }




    /**
     * If one statement throws, the statements after it are skipped and the error is only printed,
     * so later tables may be left uncreated.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(SystemMessage);
            db.execSQL(IntelligenceDeviceMessage);
            db.execSQL(OnLinePushMessage);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * oldVersion and newVersion are not examined, so any version change drops all three tables.
     * Dropping first matters: the IF NOT EXISTS in onCreate would otherwise keep the old table
     * definitions.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + PRECISE_SELF_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + INTELLIGENCE_DEVICE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ONLINE_PUSH_TABLE);
        onCreate(db);
    }
}
