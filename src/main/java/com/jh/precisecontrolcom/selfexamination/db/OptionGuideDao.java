/*
 * Reads and writes OptionGuide rows in the OptionGuide SQLite table, mapping each row's columns to
 * the model's setters and back. Every data method gets a connection from DataBaseManager through
 * getDb and releases it through closeDb in a finally block, so each call opens and closes on its
 * own, and callers need nothing beyond getInstantion. Booleans are stored as the strings "1" and
 * "0", and the upload status as the decimal text of an int. Failures are printed and swallowed, so
 * readers return an empty or partial result and writers return without signalling anything.
 */
package com.jh.precisecontrolcom.selfexamination.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jh.precisecontrolinterface.model.OptionGuide;

import java.util.ArrayList;
import java.util.List;

public class OptionGuideDao extends TableDAO {
    /**
     * Table name spliced into every SQL string in this class; the column names read and written
     * below must exist in it.
     */
    public static String tableName = "OptionGuide";
    private static OptionGuideDao dDao;

    /**
     * Lazily creates one shared instance on the first call; once it exists, the context passed on
     * later calls is ignored.
     */
    public static OptionGuideDao getInstantion(Context context) {
        if (dDao == null) {
            dDao = new OptionGuideDao(context);
        }
        return dDao;
    }


    public OptionGuideDao(Context context) {
        super(context);

    }

    /**
     * Returns every row of the table in cursor order; an empty table or a null database gives an
     * empty list, never null.
     */
    public List<OptionGuide> query() {
        List<OptionGuide> list = new ArrayList<>();
        SQLiteDatabase database = getDb();

        if (database != null) {
            Cursor cursor = null;
            try {
                // Because of select *, the mapping finds columns by name through getColumnIndex
                // rather than by position.
                cursor = database.rawQuery("select * from " + tableName,
                        null);

                // Any exception while mapping a row ends the loop, and the list keeps only the
                // rows mapped before it.
                while (cursor.moveToNext()) {
                    OptionGuide optionGuide = new OptionGuide();
                    optionGuide.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    optionGuide.setText(cursor.getString(cursor.getColumnIndex("Text")));
                    optionGuide.setAppId(cursor.getString(cursor.getColumnIndex("AppId")));
                    optionGuide.setPicture(cursor.getString(cursor.getColumnIndex("Picture")));
                    optionGuide.setInspectOptionId(cursor.getString(cursor.getColumnIndex("InspectOptionId")));
                    optionGuide.setLocalImgPath(cursor.getString(cursor.getColumnIndex("localImgPath")));
                    optionGuide.setNetImgPath(cursor.getString(cursor.getColumnIndex("netImgPath")));
                    // Only the exact text "1" maps to true; "0" or any other text maps to false,
                    // and a null cell throws, ending the read.
                    optionGuide.setChecked(cursor.getString(cursor.getColumnIndex("isChecked")).equals("1") ? true : false);
                    // The status column holds an int's decimal text, e.g. "2" parses to 2;
                    // non-numeric text throws and stops the read at this row.
                    optionGuide.setUploadStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("uploadStatus"))));

                    list.add(optionGuide);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
                // Runs even after an exception, so each getDb in this method is matched by one
                // closeDb.
                closeDb();
            }
        }
        return list;
    }

    /**
     * Every data method goes through this rather than the inherited helper, and each successful
     * call must be followed by closeDb.
     */
    public SQLiteDatabase getDb() {

        return DataBaseManager.getInstance().openDatabase();
    }

    public void closeDb() {
        DataBaseManager.getInstance().closeDatabase();
    }

    /**
     * Filters on one status value compared as text; String.valueOf turns a null argument into the
     * text "null", which then matches only rows holding that text.
     */
    public List<OptionGuide> queryByUploadStatus(String status) {
        List<OptionGuide> list = new ArrayList<>();
        SQLiteDatabase database = getDb();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select * from " + tableName + " where uploadStatus = ?",
                        new String[]{String.valueOf(status)});

                while (cursor.moveToNext()) {
                    OptionGuide optionGuide = new OptionGuide();
                    optionGuide.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    optionGuide.setText(cursor.getString(cursor.getColumnIndex("Text")));
                    optionGuide.setAppId(cursor.getString(cursor.getColumnIndex("AppId")));
                    optionGuide.setPicture(cursor.getString(cursor.getColumnIndex("Picture")));
                    optionGuide.setInspectOptionId(cursor.getString(cursor.getColumnIndex("InspectOptionId")));
                    optionGuide.setLocalImgPath(cursor.getString(cursor.getColumnIndex("localImgPath")));
                    optionGuide.setNetImgPath(cursor.getString(cursor.getColumnIndex("netImgPath")));
                    optionGuide.setChecked(cursor.getString(cursor.getColumnIndex("isChecked")).equals("1") ? true : false);
                    optionGuide.setUploadStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("uploadStatus"))));
                    list.add(optionGuide);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
                closeDb();
            }
        }
        return list;
    }

    /**
     * Returns rows whose status equals either argument, e.g. "0" and "2" give all rows with status
     * 0 or 2; passing the same value twice acts like the one-argument version.
     */
    public List<OptionGuide> queryByUploadStatus(String status1, String status2) {
        List<OptionGuide> list = new ArrayList<>();
        SQLiteDatabase database = getDb();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select * from " + tableName + " where uploadStatus = ?"
                                + " or uploadStatus= ?"
                        , new String[]{String.valueOf(status1), String.valueOf(status2)});

                while (cursor.moveToNext()) {
                    OptionGuide optionGuide = new OptionGuide();
                    optionGuide.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    optionGuide.setText(cursor.getString(cursor.getColumnIndex("Text")));
                    optionGuide.setAppId(cursor.getString(cursor.getColumnIndex("AppId")));
                    optionGuide.setPicture(cursor.getString(cursor.getColumnIndex("Picture")));
                    optionGuide.setInspectOptionId(cursor.getString(cursor.getColumnIndex("InspectOptionId")));
                    optionGuide.setLocalImgPath(cursor.getString(cursor.getColumnIndex("localImgPath")));
                    optionGuide.setNetImgPath(cursor.getString(cursor.getColumnIndex("netImgPath")));
                    optionGuide.setChecked(cursor.getString(cursor.getColumnIndex("isChecked")).equals("1") ? true : false);
                    optionGuide.setUploadStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("uploadStatus"))));
                    list.add(optionGuide);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
                closeDb();
            }
        }
        return list;
    }

    /**
     * Synchronized on this instance, so two threads cannot run this lookup at once; the other
     * methods carry no such lock.
     */
    public synchronized List<OptionGuide> getByInspectOptionId(String InspectOptionId) {
        List<OptionGuide> list = new ArrayList<>();
        SQLiteDatabase dbase = getDb();
        if (dbase != null) {
            Cursor cursor = null;
            try {
                cursor = dbase.rawQuery("select * from " + tableName + " where InspectOptionId = ?",
                        new String[]{String.valueOf(InspectOptionId)});

                while (cursor.moveToNext()) {
                    OptionGuide optionGuide = new OptionGuide();

                    optionGuide.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    optionGuide.setText(cursor.getString(cursor.getColumnIndex("Text")));
                    optionGuide.setAppId(cursor.getString(cursor.getColumnIndex("AppId")));
                    optionGuide.setPicture(cursor.getString(cursor.getColumnIndex("Picture")));
                    optionGuide.setInspectOptionId(cursor.getString(cursor.getColumnIndex("InspectOptionId")));
                    optionGuide.setLocalImgPath(cursor.getString(cursor.getColumnIndex("localImgPath")));
                    optionGuide.setNetImgPath(cursor.getString(cursor.getColumnIndex("netImgPath")));
                    optionGuide.setChecked(cursor.getString(cursor.getColumnIndex("isChecked")).equals("1") ? true : false);
                    optionGuide.setUploadStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("uploadStatus"))));
                    list.add(optionGuide);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
                closeDb();
            }
        }
        return list;
    }

    /**
     * Returns null when no row has this Id; if several rows match, each one overwrites the
     * previous object, so the last row in cursor order wins.
     */
    public OptionGuide getById(String Id) {
        OptionGuide optionGuide = null;
        SQLiteDatabase dbase = getDb();
        if (dbase != null) {
            Cursor cursor = null;
            try {
                cursor = dbase.rawQuery("select * from " + tableName + " where Id = ?",
                        new String[]{String.valueOf(Id)});
                while (cursor.moveToNext()) {
                    optionGuide = new OptionGuide();

                    optionGuide.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    optionGuide.setText(cursor.getString(cursor.getColumnIndex("Text")));
                    optionGuide.setAppId(cursor.getString(cursor.getColumnIndex("AppId")));
                    optionGuide.setPicture(cursor.getString(cursor.getColumnIndex("Picture")));
                    optionGuide.setInspectOptionId(cursor.getString(cursor.getColumnIndex("InspectOptionId")));
                    optionGuide.setLocalImgPath(cursor.getString(cursor.getColumnIndex("localImgPath")));
                    optionGuide.setNetImgPath(cursor.getString(cursor.getColumnIndex("netImgPath")));
                    optionGuide.setChecked(cursor.getString(cursor.getColumnIndex("isChecked")).equals("1") ? true : false);
                    optionGuide.setUploadStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("uploadStatus"))));

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
                closeDb();
            }
        }
        return optionGuide;
    }

    /**
     * Counts rows by stepping through a full select, e.g. three rows give 3; a failure returns the
     * count reached so far, or 0 if the query itself fails.
     */
    public int getSumNum() {
        int sumRecorde = 0;
        SQLiteDatabase database = getDb();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select * from " + tableName, null);
                while (cursor.moveToNext()) {
                    sumRecorde++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
                closeDb();
            }

        }

        return sumRecorde;
    }

    /**
     * 添加记录到表OptionGuide
     */
    public void InsertDataToTable(List<OptionGuide> userList) {
        // Inserts the whole list inside one transaction with a single compiled statement,
        // rebinding all nine parameters for each element.
        SQLiteDatabase dbase = getDb();
        if (dbase != null) {
            String sql = "insert into " + tableName + "(Id,Text,AppId,Picture,InspectOptionId,localImgPath,netImgPath,isChecked,uploadStatus)"
                    + " values(?,?,?,?,?,?,?,?,?)";

            SQLiteStatement stat = dbase.compileStatement(sql);
            dbase.beginTransaction();
            try {
                // If any insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back every row of this batch, including those already executed; bindString
                // also throws on a null field.
                for (int j = 0; j < userList.size(); j++) {
                    OptionGuide optionGuide = userList.get(j);
                    stat.bindString(1, optionGuide.getId());
                    stat.bindString(2, optionGuide.getText());
                    stat.bindString(3, optionGuide.getAppId());
                    stat.bindString(4, optionGuide.getPicture());
                    stat.bindString(5, optionGuide.getInspectOptionId());
                    stat.bindString(6, optionGuide.getLocalImgPath());
                    stat.bindString(7, optionGuide.getNetImgPath());
                    stat.bindString(8, optionGuide.isChecked() ? "1" : "0");
                    // The int status is stored as text, e.g. 2 becomes "2", which is the form the
                    // readers parse back with parseInt.
                    stat.bindString(9, "" + optionGuide.getUploadStatus());
                    stat.executeInsert();
                }
                dbase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The transaction must end before the statement and the connection are closed.
                dbase.endTransaction();
                stat.close();
                closeDb();
            }
        }

    }

    /**
     * Checks for the Id first through getById, which opens and closes its own connection before
     * this method opens another, so an Id already in the table is skipped rather than inserted
     * twice.
     */
    public void InsertOneToTable(OptionGuide optionGuide) {
        if (getById(optionGuide.getId()) == null) {
            SQLiteDatabase dbase = getDb();
            if (dbase != null) {
                String sql = "insert into " + tableName + "(Id,Text,AppId,Picture,InspectOptionId,localImgPath,netImgPath,isChecked,uploadStatus)"
                        + " values(?,?,?,?,?,?,?,?,?)";

                SQLiteStatement stat = dbase.compileStatement(sql);
                dbase.beginTransaction();
                try {
                    OptionGuide tmpRecord = optionGuide;
                    stat.bindString(1, tmpRecord.getId());
                    stat.bindString(2, tmpRecord.getText());
                    stat.bindString(3, tmpRecord.getAppId());
                    stat.bindString(4, tmpRecord.getPicture());
                    stat.bindString(5, tmpRecord.getInspectOptionId());
                    stat.bindString(6, tmpRecord.getLocalImgPath());
                    stat.bindString(7, tmpRecord.getNetImgPath());
                    stat.bindString(8, (tmpRecord.isChecked() ? "1" : "0"));
                    stat.bindString(9, "" + tmpRecord.getUploadStatus());
                    stat.executeInsert();

                    // Commits only after executeInsert returns, so a failed insert leaves the
                    // table as it was.
                    dbase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dbase.endTransaction();
                    stat.close();
                    closeDb();
                }
            }
        }
    }

    /**
     * Sets netImgPath and uploadStatus on the row with this Id; an Id matching no row changes
     * nothing, and since readers parse uploadStatus with parseInt, non-numeric text makes later
     * reads stop at that row.
     */
    public void updateGuide(String Id, String netImgPath, String uploadStatus) {
        SQLiteDatabase database = getDb();
        if (database != null) {
            try {
                database.beginTransaction();//开始事务

                ContentValues contentValues = new ContentValues();
                contentValues.put("netImgPath", netImgPath);
                contentValues.put("uploadStatus", uploadStatus);
                // Id + "" turns a null Id into the text "null", which matches only a row whose Id
                // is that text.
                database.update(tableName, contentValues, "Id=?", new String[]{Id + ""});
                database.setTransactionSuccessful();
                database.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb();
            }
        }
    }


    /**
     * Deletes every row tied to one InspectOptionId; closeDb is still called when getDb returns
     * null, so each getDb call here is followed by one closeDb.
     */
    public void clearDataFromTable(String InspectOptionId) {
        SQLiteDatabase dbase = getDb();
        if (dbase == null) {
            closeDb();
        } else {
            try {
                // The id is bound as a parameter, while the table name is concatenated into the
                // SQL.
                dbase.execSQL("delete from " + tableName + " where InspectOptionId = ?",
                        new Object[]{String.valueOf(InspectOptionId)});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb();
            }

        }
    }

    /**
     * Empties the whole table without a transaction, using the same open and close pairing as the
     * filtered version.
     */
    public void clearDataFromTable() {
        SQLiteDatabase dbase = getDb();
        if (dbase == null) {
            closeDb();
        } else {
            try {
                dbase.execSQL("delete from " + tableName);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDb();
            }
        }
    }
}
