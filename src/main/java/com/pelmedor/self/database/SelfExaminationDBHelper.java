/*
 * Keeps one SQLite database holding a single message table, and hands out a shared helper and a
 * shared writable connection. getInstance creates the helper on its first call. getDb opens the
 * writable database once and caches it in a static field, so later callers reuse that connection.
 * When the version changes, every stored row is discarded because the table is dropped and
 * rebuilt.
 */
package com.pelmedor.self.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SelfExaminationDBHelper extends SQLiteOpenHelper {
    
    /**
     * Raising this value makes Android call onUpgrade on the next open, which wipes the stored
     * messages.
     */
    private static final int DB_VERSION = 25;
    private static String DB_NAME = "SelfExamination.db";
    private static String table_name="SelfExamination_msg";
    private static String DB_PATH;
    /**
     * Shared by every caller of getDb; it is assigned only the first time the database is opened.
     */
    private static SQLiteDatabase db;
    private static SelfExaminationDBHelper instance;
    private SQLiteDatabase myDataBase = null;

    /**
     * ID is an auto-increment key; every other column is declared as text.
     */
    private static final String SystemMessage = "CREATE TABLE  IF NOT EXISTS "
    		+table_name
    		+"(ID Integer PRIMARY KEY autoincrement, Id_msg varchar(50), StoreId varchar(50), userId varchar(50), mesTime varchar(50), "
    		+ "senduserId varchar(50),title varchar(50),UserName varchar(50),subDate varchar(50),"
    		+ "content varchar(500),flag varchar(50),subType varchar(50),"
    		+ "insTaskId varchar(50),subsecType varchar(50),"
    		+ "isBtn varchar(50),totalCount varchar(50),btnState varchar(50))";
    
    private SelfExaminationDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    
    public SQLiteDatabase getDb() {
		
		if (null == db) {
			db = getWritableDatabase();
		}
		return db;
	}
    public static SelfExaminationDBHelper getInstance(Context conn){
    	if(instance==null){
        	instance=new SelfExaminationDBHelper(conn);
        	return instance;
        }else{
        	return instance;
        }
    }
    
    public synchronized void close() {  
        if(myDataBase != null)  
            myDataBase.close();  
        super.close();  
    } 
    
    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
    	try {
    		// SQL errors here are printed and swallowed, so a failed create leaves the database
    		// without the table.
    		paramSQLiteDatabase.execSQL(SystemMessage);
    	
    	} catch (android.database.SQLException e) {
			e.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		}
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        // The table is dropped before it is recreated, so the schema matches SystemMessage; old
        // rows are not migrated.
        db.execSQL("drop table if exists " + table_name);
        onCreate(db);
    }
   
    
    
    
}
